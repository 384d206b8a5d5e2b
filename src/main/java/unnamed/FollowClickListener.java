/*
 * Toggles following of the user shown on the profile: a click asks for the opposite of the
 * controller's current concerned flag and runs ProfileFollowUserTask in the background to send it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.service.util.ServiceAsync;

public final class FollowClickListener implements OnClickListener {
    
    /**
     * Controller whose activity intent and handler the follow task uses.
     */
    final WbProfileController controller;
    
    public FollowClickListener(WbProfileController controller) {
        this.controller = controller;
    }
    
	@Override
	public final void onClick(View view) {
		boolean fellowshipState = !WbProfileController.isConcerned(controller);
		ProfileFollowUserTask task = new ProfileFollowUserTask(this, fellowshipState);
		ServiceAsync.execute(task);
	}
}
