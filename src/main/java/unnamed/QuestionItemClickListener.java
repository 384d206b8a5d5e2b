/*
 * Item click handler for the answer card grid that jumps to the tapped question, hides the card,
 * then refreshes the navigation buttons, progress text and question view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.R;
import com.galmetra.android.ems.EmsQuestionActivity;

/**
 * 答题卡中选择题目后跳转
 *
 */
public final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final EmsQuestionActivity activity;

    public QuestionItemClickListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Grid positions start at 0 and the question index set here is one higher, so tapping
        // position 0 sets index 1.
        EmsQuestionActivity.setQuestionIndex(this.activity, position + 1);
        this.activity.findViewById(R.id.answercard_div).setVisibility(View.GONE);
        EmsQuestionActivity.refreshPrevButton(this.activity);
        EmsQuestionActivity.refreshNextButton(this.activity);
        EmsQuestionActivity.refreshProgressText(this.activity);
        EmsQuestionActivity.reloadQuestion(this.activity);
    }
}
