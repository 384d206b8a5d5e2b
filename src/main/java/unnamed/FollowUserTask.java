/*
 * Performs one follow or unfollow call for a user and reports the result through the adapter's
 * handler as a FollowResultRunnable. The requested state is always the opposite of the user's
 * current one, so a followed user gets unfollowed and the reverse.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.BlogUser;

final class FollowUserTask implements Runnable {
	private final View view;
    final FollowButtonClickListener clickListener;
    private final BlogUser user;

    FollowUserTask(FollowButtonClickListener followButtonClickListener, BlogUser user, View v) {
        this.clickListener = followButtonClickListener;
        this.user = user;
        this.view = v;
    }

    @Override
    public final void run() {
        try {
            WbService wbServ = ServiceManager.getService(WbService.class);
            String userId = user.getUserId();
            // This is computed once, so the same value goes to the server and to the result
            // runnable.
            boolean follow = !user.isConcerned();
            boolean success = wbServ.followUser(userId, follow);
            clickListener.adapter.handler.post(new FollowResultRunnable(this, success, user, follow, view));
        } catch (Exception ex) {
            Log.e(UserFansListAdapter.class.getName(), "Remote call fellowUser() failed!");
            clickListener.adapter.handler.post(new FollowResultRunnable(this, false, user, !user.isConcerned(), view));
        }
    }
}
