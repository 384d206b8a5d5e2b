/*
 * Click handler that closes the exam index activity it was built with, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsExamIndexActivity;

public final class FinishClickListener implements View.OnClickListener {
    final EmsExamIndexActivity activity;

    public FinishClickListener(EmsExamIndexActivity examIndexActivity) {
        this.activity = examIndexActivity;
    }

    @Override
    public void onClick(View viewEl) {
        this.activity.finish();
    }
}
