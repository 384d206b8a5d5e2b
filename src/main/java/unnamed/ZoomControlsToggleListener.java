/*
 * Click handler that switches the zoom controls of WbImageViewActivity between visible and gone on
 * each click.
 */
package unnamed;

import android.view.View;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbImageViewActivity;

public final class ZoomControlsToggleListener
        implements android.view.View.OnClickListener
{
    public ZoomControlsToggleListener(WbImageViewActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        view = (ZoomControls)this.activity.findViewById(R.id.pub_img_view_zoomControls);
        // Any state other than VISIBLE, including INVISIBLE, makes the controls visible. The
        // clicked view parameter is overwritten and not used.
        if (view.getVisibility() == View.VISIBLE)
        {
            view.setVisibility(View.GONE);
            return;
        } else
        {
            view.setVisibility(View.VISIBLE);
            return;
        }
    }

    final WbImageViewActivity activity;
}
