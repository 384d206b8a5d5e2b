/*
 * Starts the index activity directly and finishes the detail screen; unlike the goto-index
 * handler, it does not try gotoActivity first.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbIndexActivity;

public final class WbDetailIndexListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailIndexListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(WbIndexActivity.class);
        activity.finish();
    }
}
