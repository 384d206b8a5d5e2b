/*
 * Zoom-out handler for the image viewer. Above 1 it lowers the scale by 1. From 1 down it lowers
 * the scale by 0.2, but only while the scale is above 0.2. It then updates the zoom controls.
 * Every comparison goes through WbImageViewActivity.compareTenths.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.wb.WbImageViewActivity;

public final class WbZoomOutClickListener
        implements android.view.View.OnClickListener
{
    public WbZoomOutClickListener(WbImageViewActivity activity, ZoomControls controls)
    {
        this.activity = activity;
        this.controls = controls;
    }

    public final void onClick(View view)
    {
        ImageZoomView zoomView = (ImageZoomView)this.activity.findViewById(R.id.pub_img_view_zoomImageView);
        float scale = zoomView.getScale();
        float newScale;
        // A positive result from compareTenths counts as greater. For example, 3 becomes 2, while
        // 1.0 takes the other branch and becomes 0.8.
        if (WbImageViewActivity.compareTenths(scale, 1.0F) > 0)
        {
            newScale = scale - 1.0F;
            zoomView.setScale(scale);
        } else
        {
            newScale = scale;
            if (WbImageViewActivity.compareTenths(scale, 0.2F) > 0)
            {
                newScale = (float) (scale - 0.2D);
            }
        }
        controls.setIsZoomInEnabled(true);
        // Zoom-out is disabled only when compareTenths reports the new scale equal to 0.2, for
        // example after 0.4 drops to 0.2. Zoom-in is re-enabled on every click.
        if (WbImageViewActivity.compareTenths(newScale, 0.2F) == 0)
        {
            controls.setIsZoomOutEnabled(false);
        }
        zoomView.setScale(newScale);
    }

    final WbImageViewActivity activity;
    private final ZoomControls controls;
}
