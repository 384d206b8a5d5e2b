/*
 * Dialog handler that saves progress and leaves: it removes pending handler messages with code
 * 500, stores the current answer, writes the whole paper through EmsOfflineService.saveOrReplace,
 * then finishes the question activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.ems.EmsQuestionActivity;
import com.galmetra.android.ems.ctrl.EmsOfflineService;

public final class SaveAndExitListener implements DialogInterface.OnClickListener {
    final EmsQuestionActivity activity;

    public SaveAndExitListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogEl, int which) {
        EmsQuestionActivity.getHandler(this.activity).removeMessages(500);
        this.activity.saveAnswer();
        EmsOfflineService.saveOrReplace(EmsQuestionActivity.getPaper(this.activity));
        this.activity.finish();
    }
}
