/*
 * Runs after the delayed tap on a questionnaire row. It first puts the row's left and right areas
 * back to their normal backgrounds. It then asks the owning listener's index activity to start the
 * prepare screen for the chosen questionnaire.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

final class QuestionnaireStartRunnable implements Runnable {

    final QuestionnaireItemClickListener owner;
    private final View questionnaireArea;
    private final View timeArea;
    private final QsmUserQuestionnaire  questionnaire;
    
    QuestionnaireStartRunnable(QuestionnaireItemClickListener questionnaireItemClickListener, View questionnaireArea, View timeArea, QsmUserQuestionnaire qsmUserQuestionnaire) {
        owner = questionnaireItemClickListener;
        this.questionnaireArea = questionnaireArea;
        this.timeArea = timeArea;
        questionnaire = qsmUserQuestionnaire;
    }

    @Override
    public final void run() {
        questionnaireArea.setBackgroundResource(R.drawable.qsm_list_item_left_normal);
        timeArea.setBackgroundResource(R.drawable.qsm_list_item_right_normal);
        // The start happens after the reset, inside the same handler callback.
        owner.activity.startPrepareActivity(questionnaire);
    }
}
