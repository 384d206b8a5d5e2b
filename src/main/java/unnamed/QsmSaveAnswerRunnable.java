/*
 * Saves one user answer through the offline service's save method when run. The answer is fixed at
 * construction, so each save needs a new instance.
 */
package unnamed;

import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;
import com.galmetra.android.qsm.domain.QsmUserAnswer;

public final class QsmSaveAnswerRunnable implements Runnable {

    final QsmPaperActivity activity;
    private final QsmUserAnswer answer;

    public QsmSaveAnswerRunnable(QsmPaperActivity qsmPaperActivity, QsmUserAnswer qsmUserAnswer) {
        activity = qsmPaperActivity;
        answer = qsmUserAnswer;
    }

	@Override
	public final void run() {
        QsmOfflineService.save(answer);
	}

}
