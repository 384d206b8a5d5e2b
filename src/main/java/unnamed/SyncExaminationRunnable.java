/*
 * Syncs all examinations between SYNC_EMS_START and SYNC_EMS_FINISH messages to WelcomeActivity's
 * handler. The finish message is sent only after the sync call returns, which is when the handler
 * marks that task done.
 */
package unnamed;

import com.galmetra.android.ems.ctrl.EmsOfflineService;
import com.galmetra.android.login.WelcomeActivity;
import com.galmetra.android.login.ctrl.LoginConstants;

public final class SyncExaminationRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  public SyncExaminationRunnable(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.SYNC_EMS_START);
    EmsOfflineService.syncAllExaminations();
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.SYNC_EMS_FINISH);
  }
}
