/*
 * Loads the last answer sheet for the current examination and opens it in the question activity
 * with the third argument true, where JoinExamTask passes false. A null result shows a retry
 * message and leaves the index screen open; otherwise the index screen is finished after the
 * question activity starts.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.ems.EmsExamIndexActivity;
import com.galmetra.android.ems.ctrl.EmsOfflineService;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.service.util.ServiceAsync;

/**
 * 加载上次答卷并查看
 */
final class OldPaperTask implements ServiceAsync.Task {
    final OldPaperClickListener listener;
    private final Dialog dialog;

    @Override
    public Object loadData() {
        return EmsOfflineService.getExamOldPaper(EmsExamIndexActivity.getExamination(this.listener.activity).getId());
    }

    OldPaperTask(OldPaperClickListener oldPaperClickListener, Dialog dialog) {
        this.listener = oldPaperClickListener;
        this.dialog = dialog;
    }

    @Override
    public void updateView(Object data) {
        try {
            if (data == null) {
                CommonUtil.showMsg(this.listener.activity, "获取上次答卷失败，请稍候重试用！");
                this.dialog.dismiss();
                return;
            }
            EmsExamIndexActivity.startQuestionActivity(this.listener.activity, (EmsPaper) data, true);
            this.listener.activity.finish();
        } catch (Exception e) {
            Log.e("EMS", "EMS view old log!", e);
        } finally {
            // The finally block dismisses the dialog on every path, including after the early
            // return and after a logged exception.
            this.dialog.dismiss();
        }
    }
}
