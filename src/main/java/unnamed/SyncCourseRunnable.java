package unnamed;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.login.WelcomeActivity;

public final class SyncCourseRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  public SyncCourseRunnable(WelcomeActivity paramWelcomeActivity)
  {
    this.activity = paramWelcomeActivity;
  }

  public final void run()
  {
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(50);
    ElsOfflineService.syncCourseWithServer(ApplicationContext.getUserId_2());
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(51);
  }
}
