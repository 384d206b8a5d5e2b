/*
 * Zoom-in handler for the image viewer. It raises the zoom view's scale by 0.2 below 1 and by 1
 * from 1 upward, sets any scale of 4 or more back to 4, and then updates the zoom controls.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.wb.WbImageViewActivity;

public final class WbZoomInClickListener
        implements android.view.View.OnClickListener
{
    public WbZoomInClickListener(WbImageViewActivity activity, ZoomControls controls)
    {
        this.activity = activity;
        this.controls = controls;
    }

    public final void onClick(View view)
    {
        ImageZoomView zoomView = (ImageZoomView)this.activity.findViewById(R.id.pub_img_view_zoomImageView);
        float scale = zoomView.getScale();
        if (scale >= 4F)
        {
            scale = 4F;
        } else
        if (scale >= 1.0F)
        {
            scale++;
        } else
        if (scale < 1.0F)
        {
            scale = (float) (scale + 0.2D);
        }
        zoomView.setScale(scale);
        // Traced examples: 0.6 becomes 0.8, 2 becomes 3, and 3.5 becomes 4.5, which is past 4 and
        // disables zoom-in. Every click re-enables zoom-out.
        if (scale >= 4F)
        {
            controls.setIsZoomInEnabled(false);
        }
        controls.setIsZoomOutEnabled(true);
    }

    final WbImageViewActivity activity;
    private final ZoomControls controls;
}
