/*
 * Handles taps on the questionnaire list. With at least one item, a tap past the last item is
 * taken as the footer and loads more. A tap on an item shows pressed backgrounds on the item's two
 * areas. It then posts QuestionnaireStartRunnable 100 ms later, which restores those backgrounds
 * and starts the questionnaire.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.R;
import com.galmetra.android.qsm.QsmIndexActivity;
import com.galmetra.android.qsm.ctrl.QsmQuestionnaireListFooter;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

public final class QuestionnaireItemClickListener implements AdapterView.OnItemClickListener {

    final QsmIndexActivity activity;
    private final QsmQuestionnaireListFooter footer;

    public QuestionnaireItemClickListener(QsmIndexActivity qsmIndexActivity, QsmQuestionnaireListFooter qsmQuestionnaireListFooter) {
        activity = qsmIndexActivity;
        footer = qsmQuestionnaireListFooter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // When the adapter is empty, every tap is ignored.
        if (!QsmIndexActivity.getAdapter(activity).isEmpty()) {
            // Positions include one leading header, so items sit at 1 to count and count + 1 is
            // the footer. With 10 items, position 11 loads more.
            if (position > QsmIndexActivity.getAdapter(activity).getCount()) {
            	// The footer is told that loading has started before the adapter fetches the next
            	// data.
            	footer.onFooterActionStrat();
            	QsmIndexActivity.getAdapter(activity).updateData(false);
            }
            else {
                // position - 1 drops the header, so position 1 is adapter item 0.
                final QsmUserQuestionnaire questionnaire = (QsmUserQuestionnaire) QsmIndexActivity.getAdapter(activity).getItem(position - 1);
                final View timeArea  = view.findViewById(R.id.timeArea);
                final View questionnaireArea  = view.findViewById(R.id.questionnaireArea);

                questionnaireArea.setBackgroundResource(R.drawable.qsm_list_item_left_pressed);
                timeArea.setBackgroundResource(R.drawable.qsm_list_item_right_pressed);
            
                // The delay keeps the pressed look visible briefly before the questionnaire
                // starts.
                QsmIndexActivity.getHandler(activity).postDelayed(
                        new QuestionnaireStartRunnable(this, questionnaireArea, timeArea, questionnaire), 100L);
            }
        }
    }
}
