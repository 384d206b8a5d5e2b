/*
 * A click runs LoginActivity.attemptLogin, the same call the keyboard enter action makes on the
 * last login field.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.LoginActivity;

public final class LoginClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  public LoginClickListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    LoginActivity.attemptLogin(this.activity);
  }
}
