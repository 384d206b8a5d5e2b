/*
 * Moves the questionnaire page back one question after saving the current answer. It loads the
 * question at showOrder minus one from the offline service, then refreshes the answer, question
 * view and navigation. If saveAnswer reports no answer, a message is shown and the page stays put.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;

public final class PreviousQuestionClickListener implements View.OnClickListener {

    final QsmPaperActivity activity;

    public PreviousQuestionClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean answered = QsmPaperActivity.saveAnswer(activity);
        if (answered) {
            // For example, showOrder 3 loads the question at index 2.
            Integer showOrder = QsmPaperActivity.getQuestion(activity).getShowOrder(); showOrder = showOrder - 1;
            QsmPaperActivity.setQuestion(activity,
                    QsmOfflineService.loadQuestionByIndex(QsmPaperActivity.getQuestionnaire(activity), showOrder.intValue()));
            // The refreshes run after setQuestion so that they read the newly loaded question.
            QsmPaperActivity.refreshUserAnswer(activity);
            QsmPaperActivity.refreshQuestionView(activity);
            QsmPaperActivity.refreshNavigation(activity);
        }
        else {
        	CommonUtil.showMsg(activity, R.string.qsm_question_answer_empty);
        }
    }

}
