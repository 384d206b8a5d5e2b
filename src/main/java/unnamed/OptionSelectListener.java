/*
 * Click handler for a single-choice option that moves the selected marker to the clicked option
 * and records it as the activity's selected view; nothing happens while isViewModel is true.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.ems.EmsQuestionActivity;

/**
 * 选项监听
 */
public final class OptionSelectListener implements View.OnClickListener {
    final EmsQuestionActivity activity;

    public OptionSelectListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewEl) {
        if (!EmsQuestionActivity.isViewModel(this.activity)) {
            // The old selection is reset before setSelectedView replaces it, since its reference
            // is gone after that; null means no option was chosen yet.
            if (EmsQuestionActivity.getSelectedView(this.activity) != null) {
                ((ImageView) EmsQuestionActivity.getSelectedView(this.activity).findViewById(R.id.iv_option_choose)).setImageResource(R.drawable.x_unselected);
            }
            ((ImageView) viewEl.findViewById(R.id.iv_option_choose)).setImageResource(R.drawable.x_selected);
            EmsQuestionActivity.setSelectedView(this.activity, viewEl);
            EmsQuestionActivity.updateAscertainInput(this.activity);
        }
    }
}
