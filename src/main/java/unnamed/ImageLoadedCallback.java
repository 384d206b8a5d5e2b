/*
 * Callback for ImageCache that puts a loaded bitmap into the zoom view of a WbImageViewActivity.
 * The image URL argument is ignored, so each load this callback receives replaces the image shown.
 */
package unnamed;

import android.graphics.Bitmap;

import com.galmetra.android.R;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.wb.WbImageViewActivity;

public final class ImageLoadedCallback
        implements ImageCache.ImageCallback
{
    public ImageLoadedCallback(WbImageViewActivity activity)
    {
        this.activity = activity;
    }

    public final void imageLoaded(String imageUrl, Bitmap bitmap)
    {
        ((ImageZoomView)this.activity.findViewById(R.id.pub_img_view_zoomImageView)).setImage(bitmap);
    }

    final WbImageViewActivity activity;
}
