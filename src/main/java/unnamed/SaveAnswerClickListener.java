/*
 * Click handler that calls saveAnswer and only then asks the question activity to show its exit
 * dialog, so the answer is stored before any choice is made.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsQuestionActivity;

public final class SaveAnswerClickListener implements View.OnClickListener {
    final EmsQuestionActivity activity;

    public SaveAnswerClickListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewEl) {
        this.activity.saveAnswer();
        EmsQuestionActivity.showExitDialog(this.activity);
    }
}
