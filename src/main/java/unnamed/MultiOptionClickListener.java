/*
 * Click handler for a multiple-choice option that flips its checked flag and redraws its checkbox,
 * unless isViewModel is true.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsQuestionActivity;

/**
 * 多选选项监听
 */
public final class MultiOptionClickListener implements View.OnClickListener {
    final EmsQuestionActivity activity;

    public MultiOptionClickListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View viewEl) {
        if (!EmsQuestionActivity.isViewModel(this.activity)) {
            // The tag is the option index into the shared checked array; for tag 2, entry 2 goes
            // from false to true or back.
            Integer index = (Integer) viewEl.getTag();
            EmsQuestionActivity.getMultiChecked(this.activity)[index.intValue()] = !EmsQuestionActivity.getMultiChecked(this.activity)[index.intValue()];
            EmsQuestionActivity.refreshCheckboxView(this.activity, viewEl);
        }
    }
}
