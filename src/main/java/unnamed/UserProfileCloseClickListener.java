/*
 * Closes the user profile screen on click by finishing its activity, returning to the screen that
 * started it.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbUserProfileActivity;

public final class UserProfileCloseClickListener implements
		View.OnClickListener {

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final WbUserProfileActivity activity;
	public UserProfileCloseClickListener(WbUserProfileActivity activity) {
		this.activity = activity;
	}

}
