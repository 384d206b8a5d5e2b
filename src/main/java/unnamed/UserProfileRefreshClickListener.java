/*
 * Refresh button for the user profile screen: a click asks the activity's profile controller to
 * reload its data.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbUserProfileActivity;

public final class UserProfileRefreshClickListener implements
		View.OnClickListener {

	@Override
	public final void onClick(View v) {
		activity.getProfileController().updateData();
	}

	final WbUserProfileActivity activity;

	public UserProfileRefreshClickListener(WbUserProfileActivity activity) {
		this.activity = activity;
	}
}
