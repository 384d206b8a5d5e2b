/*
 * Loads the exam paper for the examination shown on the exam index screen and opens it for
 * answering. loadData fetches the paper by examination id through EmsOfflineService; updateView
 * then either shows a failure message, starts a server sync for a paper still marked submit_local,
 * or starts the question activity with false and finishes the index screen.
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
 * 加载考卷并进入考试
 */
final class JoinExamTask implements ServiceAsync.Task {
    final ExamStartClickListener listener;
    private final Dialog dialog;

    @Override
    public Object loadData() {
        return EmsOfflineService.getExamPaper(EmsExamIndexActivity.getExamination(this.listener.activity).getId());
    }

    JoinExamTask(ExamStartClickListener examStartClickListener, Dialog dialog) {
        this.listener = examStartClickListener;
        this.dialog = dialog;
    }

    @Override
    public void updateView(Object data) {
        try {
            if (data == null) {
                CommonUtil.showMsg(this.listener.activity, "获取考卷失败，请稍候重试用！");
            } else {
                EmsPaper paper = (EmsPaper) data;
                // A submit_local paper opens nothing: the sync runnable is queued, the index
                // screen stays, and the finally block still dismisses the dialog; a null status
                // throws and is logged by the catch.
                if (paper.getSubmitStatus().equalsIgnoreCase("submit_local")) {
                    CommonUtil.showMsg(this.listener.activity, "上次答卷结果还没有与服务器同步,请先把结果同步到服务器！");
                    ServiceAsync.async(new SubmitToServerRunnable(this));
                    return;
                }
                EmsExamIndexActivity.startQuestionActivity(this.listener.activity, paper, false);
                this.listener.activity.finish();
            }
        } catch (Exception e) {
            Log.e("EMS", "EMS join exam failed!", e);
        } finally {
            this.dialog.dismiss();
        }
    }
}
