/*
 * Runnable queued by JoinExamTask for a paper still marked submit_local; run calls
 * EmsOfflineService.submitToServer with no arguments.
 */
package unnamed;

import com.galmetra.android.ems.ctrl.EmsOfflineService;

/**
 * 将本地答卷提交到服务器
 */
final class SubmitToServerRunnable implements Runnable {
    final JoinExamTask task;

    SubmitToServerRunnable(JoinExamTask joinExamTask) {
        this.task = joinExamTask;
    }

    @Override
    public void run() {
        EmsOfflineService.submitToServer();
    }
}
