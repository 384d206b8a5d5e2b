/*
 * Runs the follow or unfollow request for the topic through ServiceAsync. The clicked view is
 * passed along so the success step can relabel it.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.service.util.ServiceAsync;

public final class TopicQuestionAttentionClickListener implements View.OnClickListener {
    final QaTopicQuestionActivity activity;

	public TopicQuestionAttentionClickListener(final QaTopicQuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		ServiceAsync.execute(new TopicQuestionAttentionTask(this, view));
	}
}
