/*
 * Shows the outcome of a collect-blog call as a message on the controller's activity, choosing the
 * success or failure text from the returned map.
 */
package unnamed;

import com.galmetra.android.wb.ctrl.WbHomeController;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.android.wb.util.WbViewUtil;

import java.util.Map;

/**
 * 收藏微博的返回结果.
 */
final class CollectBlogResultTask implements Runnable {
    
    private final Map result;
    final CollectBlogTask parent;

    CollectBlogResultTask(CollectBlogTask task, Map map) {
	    parent = task;
        result = map;
    }

	@Override
	public final void run() {
		if (WbUtil.isRemoteCallSuccess(result)) {
			// The controller is reached through the parent links: the CollectBlogTask, then its
			// BlogActionClickListener, then that listener's own parent.
			WbViewUtil.showMsg(WbHomeController.getActivity(parent.parent.parent.controller),"收藏微博成功.");
		}else {
			WbViewUtil.showMsg(WbHomeController.getActivity(parent.parent.parent.controller),"收藏微博失败.");
		}
	}
}
