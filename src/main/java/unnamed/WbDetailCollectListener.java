/*
 * Toggles the collected state of the detail screen's blog. It opens a progress dialog, stores it
 * on the activity, and runs WbCollectBlogTask asynchronously with the blog id and the current
 * collected flag.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.service.util.ServiceAsync;

public final class WbDetailCollectListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailCollectListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 弹出进度条
        String info = WbDetailActivity.getBlog(activity).isColleted() ? "取消收藏" : "收藏";
        // The dialog text depends on the current state: a collected blog gets the cancel-collect
        // text, any other blog gets the collect text.
        ProgressDialog dialog = WbDetailActivity.openProgressDialog(activity, activity,
                "微博详情", info);

        WbDetailActivity.setProgressDialog(activity, dialog);

        String blogId = WbDetailActivity.getBlog(activity).getBlogId();
        // The task receives the state before the toggle, not the state being asked for.
        boolean collected = WbDetailActivity.getBlog(activity).isColleted();

        ServiceAsync.execute(new WbCollectBlogTask(this, blogId, collected));
    }
}
