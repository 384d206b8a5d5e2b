/*
 * Turns progress codes sent from startup runnables into status text on WelcomeActivity and into
 * navigation. START codes only change the text, while FINISH codes also pass their code to
 * markTaskDone. LOGIN_SUCESS loads initial data, LOGIN and INDEX open the next screen, and
 * unlisted codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.login.WelcomeActivity;
import com.galmetra.android.login.ctrl.LoginConstants;

/**
 * Built without a Looper argument, this handler processes messages on the thread that constructed
 * it. Codes sent from the runnables' threads are therefore handled there.
 */
public final class WelcomeHandler extends Handler
{
  final WelcomeActivity activity;

  public WelcomeHandler(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  // Shows startup progress messages and moves on to the next screen
  public final void handleMessage(Message msg)
  {
    // The status view is looked up again for each message rather than held in a field.
    TextView statusView = (TextView)this.activity.findViewById(R.id.welcome_status);
    switch (msg.what)
    {
    default:
      return;
    // SUCCESS and FAILED append to the current text instead of replacing it. A line such as the
    // last-login-user message, sent just before SUCCESS by CheckLastLoginRunnable, gains the
    // result at its end.
    case LoginConstants.SUCCESS:
      statusView.append(this.activity.getResources().getString(R.string.success));
      return;
    case LoginConstants.FAILED:
      statusView.append(this.activity.getResources().getString(R.string.failed));
      return;
    case LoginConstants.LOGIN_SUCESS:
      statusView.setText(R.string.login_sucess);
      WelcomeActivity.loadInitData(this.activity);
      return;
    case LoginConstants.SYNC_ELS_START:
      statusView.setText(R.string.login_sync_els_start);
      return;
    case LoginConstants.SYNC_ELS_FINISH:
      statusView.setText(R.string.login_sync_els_finish);
      WelcomeActivity.markTaskDone(this.activity, LoginConstants.SYNC_ELS_FINISH);
      return;
    case LoginConstants.SYNC_EMS_START:
      statusView.setText(R.string.login_sync_ems_start);
      return;
    case LoginConstants.SYNC_EMS_FINISH:
      statusView.setText(R.string.login_sync_ems_finish);
      WelcomeActivity.markTaskDone(this.activity, LoginConstants.SYNC_EMS_FINISH);
      return;
    case LoginConstants.SYNC_QSM_START:
      statusView.setText(R.string.login_sync_qsm_start);
      return;
    case LoginConstants.SYNC_QSM_FINISH:
      statusView.setText(R.string.login_sync_qsm_finish);
      WelcomeActivity.markTaskDone(this.activity, LoginConstants.SYNC_QSM_FINISH);
      return;
    case LoginConstants.LOAD_LAST_LOGIN_USER:
      statusView.setText(R.string.login_load_last_login_user);
      return;
    case LoginConstants.CHECK_NETWORK:
      statusView.setText(R.string.check_netwrok_ing);
      return;
    case LoginConstants.CHECK_USER:
      statusView.setText(R.string.login_check_user);
      return;
    case LoginConstants.LOGIN:
      WelcomeActivity.openLogin(this.activity);
      return;
    case LoginConstants.INDEX:
      WelcomeActivity.openIndex(this.activity);
      return;
    case LoginConstants.CHECK_APP_VERSION:
      statusView.setText(R.string.login_check_version);
      return;
    }
  }
}
