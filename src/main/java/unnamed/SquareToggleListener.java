/*
 * Click handler for the square tab toggle on WbIndexActivity. When the button is toggled, it
 * records "square" as the active tab, builds the square controller on first use and shows the
 * square panel. When the button is not toggled, it only hides the panel.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.ctrl.WbSquareController;
import com.galmetra.android.wb.util.WbUtil;

public final class SquareToggleListener
        implements android.view.View.OnClickListener
{
    public SquareToggleListener(WbIndexActivity activity, TbcToggleButton button)
    {
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View view)
    {
        boolean toggled = this.button.isToggled();
        view = this.activity.findViewById(R.id.pub_inc_share_square_panel);
        if (toggled)
        {
            WbUtil.wbIndexToggledButton = "square";
            // The controller is built once from the activity's layout view and kept on the
            // activity. Unlike the profile tab, this handler calls no data refresh on later
            // toggles.
            if (WbIndexActivity.getSquareController(this.activity) == null)
            {
                WbIndexActivity.setSquareController(this.activity, new WbSquareController(this.activity, WbIndexActivity.getLayoutView(this.activity)));
            }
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
