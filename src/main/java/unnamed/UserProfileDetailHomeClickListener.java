/*
 * Home button for the profile detail screen: a click starts the index screen but, unlike the back
 * handler, leaves the detail activity open underneath it.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.WbUserProfileDetailActivity;

public final class UserProfileDetailHomeClickListener implements
		View.OnClickListener {
	
	@Override
	public final void onClick(View v) {
		detailActivity.startActivity(WbIndexActivity.class);
	}
	
	final WbUserProfileDetailActivity detailActivity;

	public UserProfileDetailHomeClickListener(
			WbUserProfileDetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

}
