/*
 * On click, starts the index screen from the topic activity, then finishes the topic activity so
 * Back does not return to it.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.WbTopicActivity;

public final class TopicBackToIndexClickListener implements View.OnClickListener {
	final WbTopicActivity activity;

	public TopicBackToIndexClickListener(WbTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(WbIndexActivity.class);
		activity.finish();
	}
}
