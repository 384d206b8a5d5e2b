/*
 * Zooms the exam image out by one step per click, using the same step sizes as zooming in, and
 * updates which zoom buttons are enabled.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.ems.EmsImageViewActivity;

/**
 * 缩小功能
 *
 */
public final class ZoomOutClickListener implements View.OnClickListener {
    private final ZoomControls zoomControls;
    final EmsImageViewActivity activity;

    public ZoomOutClickListener(EmsImageViewActivity imageViewActivity, ZoomControls zoomControls) {
        this.activity = imageViewActivity;
        this.zoomControls = zoomControls;
    }

    @Override
    public void onClick(View v) {
        ImageZoomView imageView = (ImageZoomView) this.activity.findViewById(R.id.ems_indeximageview_img);
        float scaled = imageView.getScale();
        // When compareScaled against 1 returns above zero, 1 is subtracted; otherwise, when it
        // returns above zero against 0.2, 0.2 is subtracted; e.g. 3 becomes 2 and 0.6 becomes 0.4.
        if (EmsImageViewActivity.compareScaled(scaled, 1.0f) > 0) {
            imageView.setScale(scaled);
            scaled -= 1.0f;
        } else if (EmsImageViewActivity.compareScaled(scaled, 0.2f) > 0) {
            scaled = (float) (scaled - 0.2d);
        }
        // Zoom-in is enabled again after every click. Zoom-out is disabled once compareScaled
        // reports the new scale equal to 0.2, e.g. after stepping down from 0.4.
        this.zoomControls.setIsZoomInEnabled(true);
        if (EmsImageViewActivity.compareScaled(scaled, 0.2f) == 0) {
            this.zoomControls.setIsZoomOutEnabled(false);
        }
        imageView.setScale(scaled);
    }
}
