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
        ImageZoomView imagezoomview = (ImageZoomView)this.activity.findViewById(R.id.pub_img_view_zoomImageView);
        float f = imagezoomview.getScale();
        float f1;
        if (WbImageViewActivity.compareTenths(f, 1.0F) > 0)
        {
            f1 = f - 1.0F;
            imagezoomview.setScale(f);
        } else
        {
            f1 = f;
            if (WbImageViewActivity.compareTenths(f, 0.2F) > 0)
            {
                f1 = (float) (f - 0.2D);
            }
        }
        controls.setIsZoomInEnabled(true);
        if (WbImageViewActivity.compareTenths(f1, 0.2F) == 0)
        {
            controls.setIsZoomOutEnabled(false);
        }
        imagezoomview.setScale(f1);
    }

    final WbImageViewActivity activity;
    private final ZoomControls controls;
}
