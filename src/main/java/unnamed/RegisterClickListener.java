/*
 * A click hands control to LoginActivity's static confirmExit helper, passing the login activity.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.LoginActivity;

public final class RegisterClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  public RegisterClickListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    LoginActivity.confirmExit(this.activity);
  }
}
