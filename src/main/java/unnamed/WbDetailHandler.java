/*
 * Handles the detail activity's two result messages. A refresh result replaces and rebinds the
 * activity's blog, or shows a failure notice when it is null. A collect result dismisses any open
 * progress dialog, then flips the local collected flag only when the remote call succeeded and
 * reports the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.android.wb.util.WbConstrants;

public final class WbDetailHandler extends Handler {
    final WbDetailActivity activity;

    public WbDetailHandler(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == WbConstrants.WB_BLOG_REFRESH_CODE) {
            if (msg.obj == null) {
                WbViewUtil.showMsg(activity, "刷新微博失败!");
            } else {
                WbDetailActivity.setBlog(activity, (Blog) msg.obj);
                WbDetailActivity.bindBlog(activity, WbDetailActivity.getBlog(activity));
            }
        } else if (msg.what == WbConstrants.WB_BLOG_COLLECT_CODE) {
            if (WbDetailActivity.getProgressDialog(activity) != null) {
                WbDetailActivity.getProgressDialog(activity).dismiss();
                WbDetailActivity.setProgressDialog(activity, null);
            }

            if (WbUtil.isRemoteCallSuccess(msg.obj)) {
                // The flag is flipped locally, not reloaded, so the message below reads the new
                // state: a blog that was uncollected is now collected and gets the collect-success
                // text.
                WbDetailActivity.getBlog(activity).setColleted(
                        !WbDetailActivity.getBlog(activity).isColleted());
                WbDetailActivity.updateCollectState(activity, WbDetailActivity.getBlog(activity));

                String message = WbDetailActivity.getBlog(activity).isColleted() ? "收藏成功！"
                        : "取消收藏成功！";

                WbViewUtil.showMsg(activity, message);
            } else {
                // The flag is unchanged here, so a collected blog means the uncollect attempt
                // failed.
                String msg1 = WbDetailActivity.getBlog(activity).isColleted() ? "取消收藏失败！"
                        : "收藏失败！";

                WbViewUtil.showMsg(activity, msg1);
            }
        }
    }
}
