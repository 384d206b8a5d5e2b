/*
 * Toggles the answer card panel on the question screen and locks or unlocks the previous and next
 * buttons to match, so paging is blocked while the card is open.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.Button;
import com.galmetra.android.ems.EmsQuestionActivity;

/**
 * 显示或隐藏答题卡
 *
 */
public final class AnswerCardToggleListener implements View.OnClickListener {
    final EmsQuestionActivity activity;

    public AnswerCardToggleListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewEl) {
        View answer_card = this.activity.findViewById(R.id.answercard_div);
        int visible = answer_card.getVisibility();
        Button prevButton = (Button) this.activity.findViewById(R.id.prevbtn);
        Button nextButton = (Button) this.activity.findViewById(R.id.nextbtn);
        // 0 is View.VISIBLE, so both INVISIBLE and GONE count as closed; opening first saves the
        // current answer and refreshes the card's adapter so it shows current state.
        if (visible != 0) {
            this.activity.saveAnswer();
            EmsQuestionActivity.getAdapter(this.activity).refresh();
            answer_card.setVisibility(View.VISIBLE);
            prevButton.setDisable(true);
            nextButton.setDisable(true);
            return;
        }
        answer_card.setVisibility(View.GONE);
        prevButton.setDisable(false);
        nextButton.setDisable(false);
    }
}
