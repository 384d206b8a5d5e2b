/*
 * Applies the outcome of a follow request when the adapter's handler runs it. On success it stores
 * the new follow state on the user and redraws the clicked button to match. On failure it only
 * shows a failure message on the profile activity and leaves the state untouched.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.domain.BlogUser;
import com.galmetra.android.wb.util.WbViewUtil;

final class FollowResultRunnable implements Runnable {

	private final boolean success;
    final FollowUserTask task;
    private final BlogUser user;
    private final View view;
    private final boolean concerned;

    FollowResultRunnable(FollowUserTask followUserTask, boolean success, BlogUser user, boolean concerned, View view) {
        this.task = followUserTask;
        this.success = success;
        this.user = user;
        this.concerned = concerned;
        this.view = view;
    }

    @Override
    public final void run() {
        if (success) {
            user.setConcerned(concerned);
            // Reading the state back from the user keeps the button in step with the model. The
            // view is the button the click listener was attached to, so the cast holds.
            task.clickListener.adapter.setFollowState((TbcToggleButton) view, user.isConcerned());
        } else {
            WbViewUtil.showMsg(task.clickListener.adapter.profileActivity, "操作失败!");
        }
    }
}
