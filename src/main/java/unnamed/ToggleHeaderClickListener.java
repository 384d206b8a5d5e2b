/*
 * Shows or hides the question part of the index screen to match the toggle button's state at click
 * time; the clicked view itself is not consulted.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.qa.QaIndexActivity;

public final class ToggleHeaderClickListener implements
		View.OnClickListener {

	private final TbcToggleButton toggleButton;

	final QaIndexActivity activity;

	public ToggleHeaderClickListener(QaIndexActivity activity,
			TbcToggleButton toggler) {
		this.activity = activity;
		this.toggleButton = toggler;
	}

	@Override
	public void onClick(View v) {
		// The toggle is only read here, not flipped.
		boolean showHeader = toggleButton.isToggled();
		View header = activity.getViewById(R.id.qa_index_question_part);

		if (showHeader) {
			header.setVisibility(View.VISIBLE);
		} else {
			header.setVisibility(View.GONE);
		}
	}
}
