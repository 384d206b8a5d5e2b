/*
 * Click handler for the profile tab toggle on WbIndexActivity. When the button reports toggled, it
 * records "profile" as the active tab, creates the profile controller if needed, shows the profile
 * panel and refreshes the controller's data. When the button is not toggled, it only hides the
 * panel.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.android.wb.util.WbUtil;

public final class ProfileToggleListener
        implements android.view.View.OnClickListener
{
    public ProfileToggleListener(WbIndexActivity activity, TbcToggleButton button)
    {
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View view)
    {
        boolean toggled = this.button.isToggled();
        view = this.activity.findViewById(R.id.pub_inc_share_profile_panel);
        if (toggled)
        {
            WbUtil.wbIndexToggledButton = "profile";
            // The controller is created lazily from the activity's layout view on the first
            // toggle, stored on the activity and reused after that.
            if (WbIndexActivity.getProfileController(this.activity) == null)
            {
                WbIndexActivity.setProfileController(this.activity, new WbProfileController(this.activity, WbIndexActivity.getLayoutView(this.activity)));
            }
            view.setVisibility(View.VISIBLE);
            // Unlike the topic tab, which loads only once, this refresh runs on every toggle-on.
            WbIndexActivity.getProfileController(this.activity).updateData();
            return;
        } else
        {
            view.setVisibility(View.GONE);
            return;
        }
    }

    final WbIndexActivity activity;
    private final TbcToggleButton button;
}
