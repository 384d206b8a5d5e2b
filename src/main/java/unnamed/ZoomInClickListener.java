/*
 * Zooms the exam image in by one step per click, with larger steps at or above 1x, and updates
 * which zoom buttons are enabled.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.ems.EmsImageViewActivity;

/**
 * 放大功能
 *
 */
public final class ZoomInClickListener implements View.OnClickListener {
    private final ZoomControls zoomControls;
    final EmsImageViewActivity activity;

    public ZoomInClickListener(EmsImageViewActivity imageViewActivity, ZoomControls zoomControls) {
        this.activity = imageViewActivity;
        this.zoomControls = zoomControls;
    }

    @Override
    public void onClick(View v) {
        ImageZoomView imageView = (ImageZoomView) this.activity.findViewById(R.id.ems_indeximageview_img);
        float scaled = imageView.getScale();
        // At 4 or more the scale stays 4, from 1 up it adds 1, below 1 it adds 0.2; e.g. 0.6
        // becomes 0.8, 2 becomes 3, and 3 becomes 4.
        if (scaled >= 4.0f) {
            scaled = 4.0f;
        } else if (scaled >= 1.0f) {
            scaled += 1.0f;
        } else if (scaled < 1.0f) {
            scaled = (float) (scaled + 0.2d);
        }
        imageView.setScale(scaled);
        // Reaching 4 disables zoom-in, while zoom-out is enabled after every click.
        if (scaled >= 4.0f) {
            this.zoomControls.setIsZoomInEnabled(false);
        }
        this.zoomControls.setIsZoomOutEnabled(true);
    }
}
