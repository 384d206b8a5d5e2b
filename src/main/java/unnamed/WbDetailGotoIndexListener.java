/*
 * Returns from the detail screen to the index screen.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbIndexActivity;

public final class WbDetailGotoIndexListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailGotoIndexListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // gotoActivity is tried first; only when it returns false is a new index activity started,
        // and the detail screen is not finished either way.
        if (!activity.application.gotoActivity(WbIndexActivity.class))
            activity.startActivity(WbIndexActivity.class);
    }
}
