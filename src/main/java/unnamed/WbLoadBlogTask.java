/*
 * Fetches one blog's latest version through the service and posts it to the detail activity's
 * handler under the refresh code.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbConstrants;

public final class WbLoadBlogTask implements Runnable {
    private final String blogId;

    final WbDetailActivity activity;

    public WbLoadBlogTask(WbDetailActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public final void run() {
        try {
            // 执行网络请求，返回最新的微博对象
            Blog blog = ServiceManager.getService(WbService.class).loadBlog(blogId);
            // A null blog is posted too; the handler reports it as a failure.
            Message msg = WbDetailActivity.getHandler(activity).obtainMessage(WbConstrants.WB_BLOG_REFRESH_CODE, blog);

            WbDetailActivity.getHandler(activity).sendMessage(msg);
        } catch (Exception e) {
            // Any exception only logs, so no message reaches the handler and the shown blog stays
            // as it was.
            Log.e(WbDetailActivity.class.getName(), "refresh blog content failed!");
        }
    }
}
