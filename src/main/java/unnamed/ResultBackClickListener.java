/*
 * Click handler on the exam result screen that starts the EMS index activity and then finishes the
 * result activity, removing it from the back stack.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsExamResultActivity;
import com.galmetra.android.ems.EmsIndexActivity;

public final class ResultBackClickListener implements View.OnClickListener {
    final EmsExamResultActivity activity;

    public ResultBackClickListener(EmsExamResultActivity examResultActivity) {
        this.activity = examResultActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(EmsIndexActivity.class);
        this.activity.finish();
    }
}
