/*
 * Click handler that moves to the previous question: it saves the answer, decrements the question
 * index, refreshes both buttons and the progress text, then reloads the question.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsQuestionActivity;

/**
 * 前一题
 */
public final class PreviousClickListener implements View.OnClickListener {
    final EmsQuestionActivity activity;

    public PreviousClickListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewEl) {
        // saveAnswer is called while the index still holds the current position; only afterwards
        // does index 3 become 2.
        this.activity.saveAnswer();
        EmsQuestionActivity.setQuestionIndex(this.activity, EmsQuestionActivity.getQuestionIndex(this.activity) - 1);
        EmsQuestionActivity.refreshPrevButton(this.activity);
        EmsQuestionActivity.refreshNextButton(this.activity);
        EmsQuestionActivity.refreshProgressText(this.activity);
        EmsQuestionActivity.reloadQuestion(this.activity);
    }
}
