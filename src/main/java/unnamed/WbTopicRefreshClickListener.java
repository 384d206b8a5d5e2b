/*
 * Reloads the topic screen's list when tapped, by calling updateData(true) on the activity's
 * current adapter.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbTopicActivity;

public final class WbTopicRefreshClickListener implements
		View.OnClickListener {
	@Override
	public final void onClick(View v) {
		activity.getAdapter().updateData(true);
	}

	public WbTopicRefreshClickListener(WbTopicActivity activity) {
		this.activity = activity;
	}

	final WbTopicActivity activity;
}
