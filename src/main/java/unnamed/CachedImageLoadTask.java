package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.ImageCache.ImageCallback;
import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceAsync.Task;

import java.io.File;

public final class ImageLoadTask2
  implements ServiceAsync.Task
{
  private final ImageCache.ImageCallback callback;
  private final Pair pair;
  private final String path;

  public ImageLoadTask2(ImageCache.ImageCallback paramImageCallback, String paramString, Pair paramPair)
  {
    this.callback = paramImageCallback;
    this.path = paramString;
    this.pair = paramPair;
  }

  public final void updateView(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    this.callback.imageLoaded(this.path, localBitmap);
  }

  public final Object loadData()
  {
    File localFile = ImageCache.getCacheFile(this.path);
    if (localFile == null)
      return null;
    return ImageCache.decodeBitmap(localFile, this.pair);
  }
}
