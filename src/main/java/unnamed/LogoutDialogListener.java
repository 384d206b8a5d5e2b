/*
 * Logs out by clearing the stored login user and opening LoginActivity. It then finishes
 * SetIndexActivity, so back navigation does not return to it.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.login.LoginActivity;
import com.galmetra.android.login.SetIndexActivity;

public final class LogoutDialogListener
  implements DialogInterface.OnClickListener
{
  final SetIndexActivity activity;

  public LogoutDialogListener(SetIndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ApplicationContext.setLoginUser(null);
    this.activity.startActivity(LoginActivity.class);
    this.activity.finish();
  }
}
