package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

final class QuestionnaireStartRunnable implements Runnable {

    final QuestionnaireItemClickListener owner;
    private final View highlightView;
    private final View resetView;
    private final QsmUserQuestionnaire  questionnaire;
    
    QuestionnaireStartRunnable(QuestionnaireItemClickListener questionnaireItemClickListener, View view, View view1, QsmUserQuestionnaire qsmUserQuestionnaire) {
        owner = questionnaireItemClickListener;
        highlightView = view;
        resetView = view1;
        questionnaire = qsmUserQuestionnaire;
    }

    @Override
    public final void run() {
        highlightView.setBackgroundResource(R.drawable.qsm_list_item_left_normal);
        resetView.setBackgroundResource(R.drawable.qsm_list_item_right_normal);
        owner.activity.startPrepareActivity(questionnaire);
    }
}
