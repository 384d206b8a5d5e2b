/*
 * Returns to the index screen from a user profile. The application is first asked to go to an
 * existing index activity, and a new one is started only if that call returns false.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.WbUserProfileActivity;

public final class UserProfileHomeClickListener implements
		View.OnClickListener {
	@Override
	public final void onClick(View v) {
		if (!this.activity.application.gotoActivity(WbIndexActivity.class)) {
			activity.startActivity(WbIndexActivity.class);
		}
	}

	final WbUserProfileActivity activity;

	public UserProfileHomeClickListener(WbUserProfileActivity activity) {
		this.activity = activity;
	}
}
