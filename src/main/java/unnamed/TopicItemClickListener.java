/*
 * Opens the question list for a tapped topic. The item position reported by the list view is
 * mapped to a topic in the topic detail, and that topic's id is passed to QaTopicQuestionActivity
 * as the topic_id extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.domain.Topic;

public final class TopicItemClickListener implements AdapterView.OnItemClickListener {

	private final TouchListView listView;

	private final QaHomeDetail.QaHomeTopicDetail topicDetail;

	final QaHomeDetail activity;

	public TopicItemClickListener(QaHomeDetail activity, TouchListView listView,
			QaHomeDetail.QaHomeTopicDetail topicDetail) {

		this.activity = activity;
		this.listView = listView;
		this.topicDetail = topicDetail;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent detail = new Intent(activity,
				QaTopicQuestionActivity.class);

		// header views shift the item positions
		int listViewHeaderCount = listView.getHeaderViewsCount();
		// Subtracting the header count turns a list position into a topic index. With one header,
		// tapping position 3 reads topic 2.
		Topic tempTopic = (Topic) topicDetail
				.getItem(position - listViewHeaderCount);
		detail.putExtra("topic_id", tempTopic.getTopicId());
		activity.startActivity(detail);
	}
}
