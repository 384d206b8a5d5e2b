/*
 * Opens the forward-and-comment screen in comment mode for the detail screen's blog, passing the
 * blog as JSON under the "blog" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbForwardAndCommentActivity;

public final class WbDetailCommentClickListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailCommentClickListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When no blog is loaded the click does nothing, so the comment screen is never started
        // without a blog to send.
        if (WbDetailActivity.getBlog(activity) != null) {
            Intent intent = new Intent(activity, WbForwardAndCommentActivity.class);

            intent.putExtra("opt_type", "comment");
            intent.putExtra("blog", JsonUtil.toJson(WbDetailActivity.getBlog(activity)));
            activity.startActivity(intent);
        }
    }
}
