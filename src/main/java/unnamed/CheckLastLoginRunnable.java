package unnamed;

import com.galmetra.android.login.WelcomeActivity;
import com.galmetra.android.login.ctrl.LoginOffineService;
import com.galmetra.android.login.domain.UserLogin;

public final class CheckLastLoginRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  public CheckLastLoginRunnable(WelcomeActivity paramWelcomeActivity)
  {
    this.activity = paramWelcomeActivity;
  }

  public final void run()
  {
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(100);
    UserLogin localUserLogin = LoginOffineService.getLastLoginUser();
    if (localUserLogin == null)
    {
      WelcomeActivity.getHandler(this.activity).sendEmptyMessage(105);
      return;
    }
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(10);
    this.activity.processUserLogin(localUserLogin);
  }
}
