package unnamed;

import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;
import com.galmetra.android.qsm.domain.QsmUserAnswer;

public final class SaveAnswerRunnable2 implements Runnable {

    final QsmPaperActivity activity;
    private final QsmUserAnswer answer;

    public SaveAnswerRunnable2(QsmPaperActivity qsmPaperActivity, QsmUserAnswer qsmUserAnswer) {
        activity = qsmPaperActivity;
        answer = qsmUserAnswer;
    }

	@Override
	public final void run() {
        QsmOfflineService.save(answer);
	}

}
