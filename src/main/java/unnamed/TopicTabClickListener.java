/*
 * Shows or hides the topic section of the index screen according to the tab toggle. The topic part
 * is created, bound as the hot list's adapter and loaded only on the first show. Later shows just
 * make it visible again without reloading.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;
import android.widget.ListView;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.qa.QaIndexActivity;
import com.galmetra.android.qa.ctrl.QaIndexTopic;

public final class TopicTabClickListener implements
		View.OnClickListener {

	private final TbcToggleButton toggleButton;

	final QaIndexActivity activity;

	public TopicTabClickListener(QaIndexActivity activity,
			TbcToggleButton toggler) {
		this.activity = activity;
		this.toggleButton = toggler;
	}

	@Override
	public void onClick(View v) {
		boolean show = toggleButton.isToggled();
		View topicPartTag = activity.getViewById(R.id.qa_index_topic_part);
		if (show) {
			if (QaIndexActivity.getTopicPart(activity) == null) {
				ListView topicList = (ListView) activity
						.getViewById(R.id.first_tabhost_hot_list);
				// The part is stored before setAdapter and updateData, so both read it back from
				// the activity.
				QaIndexActivity.setTopicPart(activity, new QaIndexTopic(
						activity, QaIndexActivity.getRootView(activity)));
				topicList
						.setAdapter(QaIndexActivity.getTopicPart(activity));
				QaIndexActivity.getTopicPart(activity).updateData(true);
			}
			topicPartTag.setVisibility(View.VISIBLE);
		} else {
			topicPartTag.setVisibility(View.GONE);
		}
	}
}
