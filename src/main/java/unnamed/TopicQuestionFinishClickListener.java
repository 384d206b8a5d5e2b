/*
 * Closes the topic question screen when its bound view is clicked by finishing the activity.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaTopicQuestionActivity;

public final class TopicQuestionFinishClickListener implements View.OnClickListener {
    final QaTopicQuestionActivity activity;

    public TopicQuestionFinishClickListener(final QaTopicQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
