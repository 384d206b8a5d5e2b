package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.ImageCache.ImageCallback;

public final class ImageTagMatchCallback
  implements ImageCache.ImageCallback
{
  private final ImageView imageView;

  public ImageTagMatchCallback(ImageView paramImageView)
  {
    this.imageView = paramImageView;
  }

  public final void imageLoaded(String paramString, Bitmap paramBitmap)
  {
    String str = (String)this.imageView.getTag();
    if ((str != null) && (str.equals(paramString)))
      this.imageView.setImageBitmap(paramBitmap);
  }
}
