/*
 * Asks the blog service to collect one blog, then posts a CollectBlogResultTask with the returned
 * map to the controller's handler, so the result message is shown on that handler's thread.
 */
package unnamed;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.ctrl.WbHomeController;
import com.galmetra.android.wb.ctrl.WbService;

import java.util.Map;

/**
 * 收藏微博到任务类.
 */
final class CollectBlogTask implements Runnable {
	
	private final String blogId;
	final BlogActionClickListener parent;

	CollectBlogTask(BlogActionClickListener listener, String blogId) {
	    parent = listener;
        this.blogId = blogId;
    }

	@Override
	public final void run() {
		WbService service = ServiceManager.getService(WbService.class);
		// The result map is returned directly by this call, so posting it afterwards is what moves
		// the display step onto the controller's handler.
		Map result = service.collectBlog(blogId,true);	
		WbHomeController.getHandler(parent.parent.controller).post(
			new CollectBlogResultTask(this, result));
	}
}
