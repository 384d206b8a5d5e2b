/*
 * Click handler on the image viewer that toggles the zoom controls between VISIBLE and GONE.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.ems.EmsImageViewActivity;

/**
 * 显示放大缩小
 */
public final class ZoomToggleClickListener implements View.OnClickListener {
    final EmsImageViewActivity activity;

    public ZoomToggleClickListener(EmsImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View v) {
        ZoomControls zoomControls = (ZoomControls) this.activity.findViewById(R.id.ems_indeximageview_zoomcontrols);
        // Anything other than VISIBLE, including INVISIBLE, counts as hidden, so a tap on
        // INVISIBLE controls shows them.
        if (zoomControls.getVisibility() == View.VISIBLE) {
            zoomControls.setVisibility(View.GONE);
        } else {
            zoomControls.setVisibility(View.VISIBLE);
        }
    }
}
