/*
 * Click handler for the home tab toggle on WbIndexActivity. It reads the button's toggled state,
 * then shows the home share panel when toggled and hides it otherwise.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.util.WbUtil;

public final class HomeToggleListener
        implements android.view.View.OnClickListener
{
    public HomeToggleListener(WbIndexActivity activity, TbcToggleButton button)
    {
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View view)
    {
        boolean toggled = this.button.isToggled();
        // The view parameter is reused to hold the panel, and the clicked view itself is not used.
        view = this.activity.findViewById(R.id.pub_inc_share_home_panel);
        if (toggled)
        {
            // Records the active tab in the static WbUtil.wbIndexToggledButton, which the profile,
            // square and topic listeners also set to their own names. Only the toggled branch
            // writes it.
            WbUtil.wbIndexToggledButton = "home";
            view.setVisibility(View.VISIBLE);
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
