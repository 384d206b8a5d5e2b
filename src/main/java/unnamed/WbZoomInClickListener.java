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
        float f = zoomView.getScale();
        if (f >= 4F)
        {
            f = 4F;
        } else
        if (f >= 1.0F)
        {
            f++;
        } else
        if (f < 1.0F)
        {
            f = (float) (f + 0.2D);
        }
        zoomView.setScale(f);
        if (f >= 4F)
        {
            controls.setIsZoomInEnabled(false);
        }
        controls.setIsZoomOutEnabled(true);
    }

    final WbImageViewActivity activity;
    private final ZoomControls controls;
}
