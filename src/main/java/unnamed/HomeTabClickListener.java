/*
 * Shows or hides the home section of the index screen according to the tab toggle. The home part
 * is built and its components initialised only on the first show; every later show reuses it but
 * still refreshes its data.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.qa.QaIndexActivity;
import com.galmetra.android.qa.ctrl.QaIndexHome;

public final class HomeTabClickListener implements
		View.OnClickListener {

	private final TbcToggleButton toggleButton;

	final QaIndexActivity activity;

	public HomeTabClickListener(QaIndexActivity activity,
			TbcToggleButton toggler) {
		this.activity = activity;
		this.toggleButton = toggler;
	}

	@Override
	public void onClick(View v) {
		// homePart
		boolean show = toggleButton.isToggled();
		View homePartTag = activity.getViewById(R.id.qa_index_home_part);
		if (show) {
			// Creation and initialisation happen together, so initQaHomeComponents runs once per
			// part.
			if (QaIndexActivity.getHomePart(activity) == null) {
				QaIndexActivity.setHomePart(activity, new QaIndexHome(
						activity));
				QaIndexActivity.getHomePart(activity).initQaHomeComponents();
			}
			QaIndexActivity.getHomePart(activity).updateData();

			homePartTag.setVisibility(View.VISIBLE);
		} else {
			homePartTag.setVisibility(View.GONE);
		}
	}
}
