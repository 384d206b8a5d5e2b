/*
 * Click handler that starts an exam: it shows a loading dialog, then hands a JoinExamTask to
 * ServiceAsync.async, passing the dialog so the task can dismiss it once the paper has been
 * handled.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galmetra.android.ems.EmsExamIndexActivity;
import com.galmetra.service.util.ServiceAsync;

/**
 * 开始考试点击监听
 */
public final class ExamStartClickListener implements View.OnClickListener {
    final EmsExamIndexActivity activity;

    public ExamStartClickListener(EmsExamIndexActivity examIndexActivity) {
        this.activity = examIndexActivity;
    }

    @Override
    public void onClick(View viewEl) {
        Dialog dialog = EmsExamIndexActivity.createLoadingDialog(this.activity);
        dialog.show();
        ServiceAsync.async(new JoinExamTask(this, dialog));
    }
}
