/*
 * Runnable that calls EmsOfflineService.submitToServer each time it runs, passing no data of its
 * own to that call.
 */
package unnamed;

import com.galmetra.android.ems.EmsQuestionActivity;
import com.galmetra.android.ems.ctrl.EmsOfflineService;

public final class SubmitAnswerRunnable implements Runnable {
    final EmsQuestionActivity activity;

    public SubmitAnswerRunnable(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EmsOfflineService.submitToServer();
    }
}
