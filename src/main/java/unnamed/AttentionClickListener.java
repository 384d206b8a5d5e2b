/*
 * Toggles the user's attention on a topic when its button is clicked. The button's tag picks the
 * topic, and the add or delete request runs asynchronously through an AttentionTask.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceAsync;

public final class AttentionClickListener implements View.OnClickListener {

	final QaHomeDetail.QaHomeTopicDetail topicDetail;

	public AttentionClickListener(QaHomeDetail.QaHomeTopicDetail topicDetail) {
		this.topicDetail = topicDetail;
	}

	@Override
	public void onClick(View target) {
		// The clicked view must carry the topic's Integer index into getTopics as its tag.
		Integer position = (Integer) target.getTag();
		Topic topic = (Topic) QaHomeDetail.QaHomeTopicDetail
				.getTopics(this.topicDetail).get(position);

		String operation = "ADD";
		if (topic.getIsAttention()) {
			operation = "DELETE";
		}

		ServiceAsync.async(new AttentionTask(this, topic, operation,
				target));
	}
}
