/*
 * Forwards a click on any view to the activity's static loadNextPage, passing the activity given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaTopicQuestionActivity;

public final class TopicReloadClickListener implements View.OnClickListener {
    final QaTopicQuestionActivity activity;

	public TopicReloadClickListener(final QaTopicQuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view) {
        // The clicked view is not used.
        QaTopicQuestionActivity.loadNextPage(this.activity);
	}
}
