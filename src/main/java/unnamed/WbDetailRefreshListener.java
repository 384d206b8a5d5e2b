/*
 * Click handler that delegates entirely to WbDetailActivity.refresh; any reloading is done by the
 * activity.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;

public final class WbDetailRefreshListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailRefreshListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WbDetailActivity.refresh(activity);
    }
}
