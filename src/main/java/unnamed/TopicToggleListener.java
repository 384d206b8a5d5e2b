/*
 * Click handler for the topic tab toggle on WbIndexActivity. When the button is toggled, it
 * records "topic" as the active tab and shows the topic panel. On first use it also builds the
 * topic controller, binds it as the topic list's adapter and loads its data. When the button is
 * not toggled, it only hides the panel.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.ctrl.WbTopicController;
import com.galmetra.android.wb.util.WbUtil;

public final class TopicToggleListener
        implements android.view.View.OnClickListener
{
    public TopicToggleListener(WbIndexActivity activity, TbcToggleButton button)
    {
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View view)
    {
        boolean toggled = this.button.isToggled();
        view = this.activity.findViewById(R.id.pub_inc_share_topic_panel);
        if (toggled)
        {
            WbUtil.wbIndexToggledButton = "topic";
            if (WbIndexActivity.getTopicController(this.activity) == null)
            {
                // Building, storing, binding and the first load all sit inside this null check.
                // The controller must be stored before the getter calls that follow, and later
                // toggles reuse it without reloading.
                WbIndexActivity.setTopicController(this.activity, new WbTopicController(this.activity, WbIndexActivity.getLayoutView(this.activity), R.id.pub_inc_share_topic_list));
                ((TouchListView)this.activity.findViewById(R.id.pub_inc_share_topic_list)).setAdapter(WbIndexActivity.getTopicController(this.activity));
                // This is the only place updateData(true) is called, so it runs once per
                // controller.
                WbIndexActivity.getTopicController(this.activity).updateData(true);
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
