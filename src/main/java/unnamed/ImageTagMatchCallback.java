/*
 * Sets a loaded bitmap on an ImageView only when the view's tag still equals the loaded URL. A
 * view reused for another URL therefore keeps its newer image, and a null or non-matching tag
 * leaves the view unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.ImageCache.ImageCallback;

public final class ImageTagMatchCallback
  implements ImageCache.ImageCallback
{
  private final ImageView imageView;

  public ImageTagMatchCallback(ImageView imageView)
  {
    this.imageView = imageView;
  }

  public final void imageLoaded(String imageUrl, Bitmap bitmap)
  {
    String tag = (String)this.imageView.getTag();
    if ((tag != null) && (tag.equals(imageUrl)))
      this.imageView.setImageBitmap(bitmap);
  }
}
