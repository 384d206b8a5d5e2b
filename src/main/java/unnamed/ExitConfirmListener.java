/*
 * Confirm-exit dialog handler: it removes pending handler messages with code 500, submits the exam
 * through EmsQuestionActivity.submitExam, then dismisses the dialog and closes the question
 * screen, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.ems.EmsQuestionActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final EmsQuestionActivity activity;

    public ExitConfirmListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogEl, int which) {
        EmsQuestionActivity.getHandler(this.activity).removeMessages(500);
        EmsQuestionActivity.submitExam(this.activity);
        dialogEl.dismiss();
        this.activity.finish();
    }
}
