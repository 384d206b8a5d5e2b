/*
 * Looks up the last stored login user and reports progress to WelcomeActivity's handler. It sends
 * a loading code first, then LOGIN when no user is stored, or SUCCESS followed by processing that
 * user.
 */
package unnamed;

import com.galmetra.android.login.WelcomeActivity;
import com.galmetra.android.login.ctrl.LoginConstants;
import com.galmetra.android.login.ctrl.LoginOffineService;
import com.galmetra.android.login.domain.UserLogin;

public final class CheckLastLoginRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  public CheckLastLoginRunnable(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.LOAD_LAST_LOGIN_USER);
    UserLogin userLogin = LoginOffineService.getLastLoginUser();
    if (userLogin == null)
    {
      WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.LOGIN);
      return;
    }
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(LoginConstants.SUCCESS);
    // This runs directly on the thread that executes this runnable, not through a handler message.
    this.activity.processUserLogin(userLogin);
  }
}
