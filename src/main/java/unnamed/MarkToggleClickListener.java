/*
 * Toggles a multiple-choice option on the questionnaire page. The row's tag is its index into the
 * activity's selected-flags array. The flag and the checkbox image flip together. If the toggled
 * row is the last option and the question allows input, free-text entry opens or closes with it.
 * The row then flashes the pressed color for 100 ms before MarkResetRunnable sets it back to
 * white.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.qsm.QsmPaperActivity;

public final class MarkToggleClickListener implements View.OnClickListener {

    final QsmPaperActivity activity;

    public MarkToggleClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

    @Override
    public final void onClick(View view) {
        Integer index = (Integer) view.getTag();
        ImageView markImage = (ImageView) view.findViewById(R.id.qsm_paper_question_option_item_check_icon);
        
        // The flag and the image are flipped in the same branch so that the shown checkbox matches
        // the stored selection.
        if (QsmPaperActivity.getSelectedFlags(activity)[index.intValue()]) {
            QsmPaperActivity.getSelectedFlags(activity)[index.intValue()] = false;
            markImage.setImageResource(R.drawable.qsm_checkbox_nochecked);
        }
        else {
            QsmPaperActivity.getSelectedFlags(activity)[index.intValue()] = true;
            markImage.setImageResource(R.drawable.qsm_checkbox_checked);
        }
        
        int count = QsmPaperActivity.getQuestion(activity).getItems().size();
        Boolean allowInput = QsmPaperActivity.getQuestion(activity).getAllowInput();
        // A question with no allowInput value is treated as not allowing input.
        if (allowInput == null) {
            allowInput = Boolean.valueOf(false);
        }
    
        // The last item may allow free text input
        if (index.intValue() == count - 1 && allowInput.booleanValue()) {
            // For example, with 4 items only index 3 qualifies. Checking it enables input with
            // empty text, and unchecking it disables input.
            if (QsmPaperActivity.getSelectedFlags(activity)[index.intValue()]) {
            	QsmPaperActivity.setInputState(activity, true, "");
            }
            else {
            	QsmPaperActivity.setInputState(activity, false, "");
            }
        }
        
        view.setBackgroundColor(activity.getResources().getColor(R.color.qsm_option_pressed_color));
        // The reset is posted 100 ms later on the activity's handler, so the pressed color stays
        // visible only briefly.
        QsmPaperActivity.getHandler(activity).postDelayed(new MarkResetRunnable(this, view), 100);
    }

}
