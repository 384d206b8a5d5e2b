/*
 * Opens the topic question screen for a tapped row in the topic list, passing the topic's id as
 * the "topic_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.ctrl.QaIndexTopic;
import com.galmetra.android.qa.domain.Topic;

public final class QaIndexTopicItemClickListener implements AdapterView.OnItemClickListener {

	private final TouchListView view;
    final QaIndexTopic topic;

    public QaIndexTopicItemClickListener(QaIndexTopic qaIndexTopic, TouchListView touchlistview) {
        topic = qaIndexTopic;
        view = touchlistview;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    	Intent intent = new Intent(QaIndexTopic.getActivity(topic), QaTopicQuestionActivity.class);
    	// The header count comes from the TouchListView given at construction, not from the
    	// clicked adapterView. With one header, position 1 is the first topic.
    	int headerCount = this.view.getHeaderViewsCount();
    	Topic topic2 = (Topic) QaIndexTopic.getTopics(topic).get(position - headerCount);
    	intent.putExtra("topic_id", topic2.getTopicId());
    	QaIndexTopic.getActivity(topic).startActivity(intent);
    }

}
