/*
 * Loads a cached image for a URL and hands it to a callback. loadData looks up the cache file and
 * decodes it scaled to the given screen size. updateView then passes the resulting bitmap, or
 * null, together with the URL to the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.ImageCache.ImageCallback;
import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceAsync.Task;

import java.io.File;

public final class CachedImageLoadTask
  implements ServiceAsync.Task
{
  private final ImageCache.ImageCallback callback;
  private final Pair screenSize;
  private final String imageUrl;

  public CachedImageLoadTask(ImageCache.ImageCallback callback, String imageUrl, Pair screenSize)
  {
    this.callback = callback;
    this.imageUrl = imageUrl;
    this.screenSize = screenSize;
  }

  public final void updateView(Object data)
  {
    Bitmap bitmap = (Bitmap)data;
    this.callback.imageLoaded(this.imageUrl, bitmap);
  }

  public final Object loadData()
  {
    File file = ImageCache.getCacheFile(this.imageUrl);
    // Without a cache file there is nothing to decode, so null reaches the callback as the bitmap.
    if (file == null)
      return null;
    return ImageCache.decodeBitmap(file, this.screenSize);
  }
}
