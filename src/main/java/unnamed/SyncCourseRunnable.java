/*
 * Syncs the logged-in user's courses with the server between start and finish messages to
 * WelcomeActivity's handler, which marks the task done on finish. If the sync throws, the
 * exception leaves run before the finish message is sent.
 */
package unnamed;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.login.WelcomeActivity;
import com.galmetra.android.login.ctrl.LoginConstants;

public final class SyncCourseRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  public SyncCourseRunnable(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.SYNC_ELS_START);
    ElsOfflineService.syncCourseWithServer(ApplicationContext.getLoginUserId());
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.SYNC_ELS_FINISH);
  }
}
