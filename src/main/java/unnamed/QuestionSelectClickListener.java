/*
 * Selects one option of a single-choice question on the questionnaire page. The activity's
 * selected view holds the current choice. A click on another row checks its radio icon and
 * unchecks the previous row's icon. It also opens or closes free-text input when the last option
 * allows it. The row flashes the pressed color for 100 ms, and finally the row is recorded as the
 * new selection.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.qsm.QsmPaperActivity;

public final class QuestionSelectClickListener implements View.OnClickListener {

    final QsmPaperActivity activity;
    
    public QuestionSelectClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

	@Override
	public final void onClick(View view) {
        // Clicking the row that is already selected does nothing, so a choice cannot be cleared by
        // tapping it again.
        if (!view.equals(QsmPaperActivity.getSelectedView(activity))) {
            ImageView checkIcon = (ImageView)view.findViewById(R.id.qsm_paper_question_option_item_check_icon);
            checkIcon.setImageResource(R.drawable.qsm_radio_checked);
            Integer index = (Integer)view.getTag();
            int count = QsmPaperActivity.getQuestion(activity).getItems().size();
            Boolean allowInput = QsmPaperActivity.getQuestion(activity).getAllowInput();
            if (allowInput == null) allowInput = Boolean.valueOf(false);
            // Selecting the last option, when it allows input, enables input with empty text.
            if (index.intValue() == count - 1 && allowInput.booleanValue())
                QsmPaperActivity.setInputState(activity, true, "");
            
            // On the first selection there is no previous row, so only the new row changes.
            if (QsmPaperActivity.getSelectedView(activity) != null) {
                ImageView previousIcon = (ImageView)QsmPaperActivity.getSelectedView(activity).findViewById(R.id.qsm_paper_question_option_item_check_icon);
                previousIcon.setImageResource(R.drawable.qsm_radio_nochecked);
                Integer previousIndex = (Integer)QsmPaperActivity.getSelectedView(activity).getTag();
                // Leaving a last option that allowed input disables input, passing null rather
                // than empty text.
                if (previousIndex.intValue() == count - 1 && allowInput.booleanValue())
                	QsmPaperActivity.setInputState(activity, false, null);
            }

            view.setBackgroundColor(activity.getResources().getColor(R.color.qsm_option_pressed_color));
            QsmPaperActivity.getHandler(activity).postDelayed(new SelectResetRunnable(this, view), 100L);
            // The selection is recorded last because the block above still reads the previous
            // view.
            QsmPaperActivity.setSelectedView(activity, view);
        }
    }

}
