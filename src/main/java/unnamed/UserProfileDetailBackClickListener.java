/*
 * Back button for the profile detail screen: a click starts the index screen, then finishes the
 * detail activity so it is dropped from the back stack.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.WbUserProfileDetailActivity;

public final class UserProfileDetailBackClickListener implements
		View.OnClickListener {

	@Override
	public final void onClick(View v) {
		this.detailActivity.startActivity(WbIndexActivity.class);
		this.detailActivity.finish();
	}

	final WbUserProfileDetailActivity detailActivity;

	public UserProfileDetailBackClickListener(
			WbUserProfileDetailActivity activity) {
		this.detailActivity = activity;
	}
}
