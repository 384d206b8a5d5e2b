/*
 * Background task that marks the paper activity's questionnaire as locally committed and joined,
 * saves it through the offline service, then commits to the server.
 */
package unnamed;

import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;

final class SubmitCommitRunnable implements Runnable {

    final SubmitConfirmClickListener owner;
 
    SubmitCommitRunnable(SubmitConfirmClickListener submitConfirmClickListener) {
        owner = submitConfirmClickListener;
    }

    @Override
	public final void run() {
        QsmPaperActivity.getQuestionnaire(owner.activity).setLocalCommit(true);
        QsmPaperActivity.getQuestionnaire(owner.activity).setJoined(true);
        // Saving comes after both flags are set, so the saved questionnaire carries them.
        QsmOfflineService.save(QsmPaperActivity.getQuestionnaire(owner.activity));
        QsmOfflineService.commitToServer();
    }

}
