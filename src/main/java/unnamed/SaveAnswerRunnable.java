/*
 * Runnable that writes the activity's current question through EmsOfflineService.saveOrReplace
 * each time it runs, changing no view state.
 */
package unnamed;

import com.galmetra.android.ems.EmsQuestionActivity;
import com.galmetra.android.ems.ctrl.EmsOfflineService;

public final class SaveAnswerRunnable implements Runnable {
    final EmsQuestionActivity activity;

    public SaveAnswerRunnable(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EmsOfflineService.saveOrReplace(EmsQuestionActivity.getCurrentQuestion(this.activity));
    }
}
