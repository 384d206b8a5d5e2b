/*
 * Runs the collect or uncollect remote call for one blog and posts the result map to the detail
 * activity's handler under the collect message code.
 */
package unnamed;

import android.os.Message;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.util.WbConstrants;

import java.util.Map;

final class WbCollectBlogTask implements Runnable {
    private final boolean collected;
    private final String blogId;
    final WbDetailCollectListener owner;

    WbCollectBlogTask(WbDetailCollectListener owner, String blogId, boolean collected) {
        this.owner = owner;
        this.blogId = blogId;
        this.collected = collected;
    }

    @Override
    public final void run() {
        WbService service = ServiceManager.getService(WbService.class);
        // Sends the inverse of the current state: collected true requests uncollecting, false
        // requests collecting. The handler, not this task, judges whether the map means success.
        Map<String, String> result = service.collectBlog(blogId, !collected);

        Message msg = WbDetailActivity.getHandler(owner.activity).obtainMessage(WbConstrants.WB_BLOG_COLLECT_CODE, result);

        WbDetailActivity.getHandler(owner.activity).sendMessage(msg);
    }
}
