/*
 * Click handler for viewing the last answer sheet: it shows a loading dialog and hands an
 * OldPaperTask to ServiceAsync.async with that dialog, which the task dismisses after handling the
 * result.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galmetra.android.ems.EmsExamIndexActivity;
import com.galmetra.service.util.ServiceAsync;

/**
 * 查看上次答卷点击监听
 */
public final class OldPaperClickListener implements View.OnClickListener {
    final EmsExamIndexActivity activity;

    public OldPaperClickListener(EmsExamIndexActivity examIndexActivity) {
        this.activity = examIndexActivity;
    }

    @Override
    public void onClick(View viewEl) {
        Dialog dialog = EmsExamIndexActivity.createLoadingDialog(this.activity);
        dialog.show();
        ServiceAsync.async(new OldPaperTask(this, dialog));
    }
}
