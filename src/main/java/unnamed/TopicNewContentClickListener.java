/*
 * Opens the compose screen from a topic: a click starts WbNewContentActivity with the current
 * topic's title in the "topic_content" extra, leaving the topic activity open underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbNewContentActivity;
import com.galmetra.android.wb.WbTopicActivity;

public final class TopicNewContentClickListener implements View.OnClickListener {
	final WbTopicActivity activity;

	public TopicNewContentClickListener(WbTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, WbNewContentActivity.class);
		intent.putExtra("topic_content", this.activity.getTopic().getTitle());
		activity.startActivity(intent);
	}

}
