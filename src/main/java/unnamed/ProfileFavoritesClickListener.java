/*
 * Forwards a click to WbProfileController.openProfileDetail with the WB_USER_PROFILE_COLLECT code,
 * leaving the profile controller to decide what detail to open for the favorites entry.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.android.wb.util.WbConstrants;

public final class ProfileFavoritesClickListener implements OnClickListener {
    
    final WbProfileController controller;
    
    public ProfileFavoritesClickListener(WbProfileController controller) {
        this.controller = controller;
    }
    
	@Override
	public final void onClick(View view) {
		WbProfileController.openProfileDetail(controller, WbConstrants.WB_USER_PROFILE_COLLECT);
	}
}
