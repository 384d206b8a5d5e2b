/*
 * Background task that sends a follow or unfollow request for the user named by the profile
 * activity's "another_user_id" extra. It then posts the outcome to the profile handler as
 * WB_FELLOW_USER_CODE with a Boolean.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.util.WbConstrants;

//关注或取消关注用户
final class ProfileFollowUserTask implements Runnable {
	private final boolean follow;
	final FollowClickListener parent;

	ProfileFollowUserTask(FollowClickListener listener, boolean follow) {
	    parent = listener;
		this.follow = follow;
	}

	@Override
	public final void run() {
		// Starts false so that an exception in the remote call still reaches the handler, as a
		// failed operation.
		boolean result = false;
		try {
			WbService service = ServiceManager.getService(WbService.class);
			String userId = WbProfileController.getActivity(parent.controller).getIntent().getStringExtra(
					"another_user_id");
			result = service.followUser(userId,follow);
		} catch (Exception e) {
			Log.e(WbProfileController.class.getName(), "Remote call fellowUser() failed!");
		}
		Message msg = WbProfileController.getHandler(parent.controller).obtainMessage(WbConstrants.WB_FELLOW_USER_CODE, Boolean.valueOf(result));
		WbProfileController.getHandler(parent.controller).sendMessage(msg);
	}
}
