/*
 * Starts the new-question screen for the current topic. It builds a blank Question with the
 * topic's content as its topic and the share flag on. The question is serialized to JSON and
 * passed under the "question" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.qa.QaNewQuestion;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.domain.Question;

public final class TopicNewQuestionClickListener implements View.OnClickListener {
    final QaTopicQuestionActivity activity;

	public TopicNewQuestionClickListener(final QaTopicQuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		final Question question = new Question();
		question.setTopic(QaTopicQuestionActivity.getTopic(this.activity).getContent());
		question.setShareInWeibo(true);
		final Intent intent = new Intent(this.activity, QaNewQuestion.class);
		intent.putExtra("question", JsonUtil.toJson(question));
		this.activity.startActivity(intent);
	}
}
