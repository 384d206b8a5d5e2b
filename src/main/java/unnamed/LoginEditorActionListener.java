package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.login.LoginActivity;

public final class LoginEditorActionListener
  implements TextView.OnEditorActionListener
{
  final LoginActivity activity;

  private LoginEditorActionListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  public LoginEditorActionListener(LoginActivity paramLoginActivity, byte paramByte)
  {
    this(paramLoginActivity);
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    EditText localEditText1 = (EditText)this.activity.findViewById(2131296411);
    EditText localEditText2 = (EditText)this.activity.findViewById(2131296410);
    EditText localEditText3 = (EditText)this.activity.findViewById(2131296412);
    if ((paramInt != 0) || (paramKeyEvent.getAction() != 1))
      return true;
    // Enter moves focus to the next field; on the last field it logs in
    if (paramTextView.equals(localEditText2))
    {
      localEditText1.requestFocus();
      return true;
    }
    if (paramTextView.equals(localEditText1))
    {
      localEditText3.requestFocus();
      return true;
    }
    LoginActivity.attemptLogin(this.activity);
    return true;
  }
}
