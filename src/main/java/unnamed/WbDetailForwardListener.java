/*
 * Opens the forward-and-comment screen with "opt_type" set to "forward", sending the detail
 * screen's current blog as JSON under "blog". The detail screen stays open underneath, so closing
 * the forward screen returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbForwardAndCommentActivity;

public final class WbDetailForwardListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailForwardListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, WbForwardAndCommentActivity.class);

        intent.putExtra("blog", JsonUtil.toJson(WbDetailActivity.getBlog(activity)));
        intent.putExtra("opt_type", "forward");
        activity.startActivity(intent);
    }
}
