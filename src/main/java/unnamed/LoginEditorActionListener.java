/*
 * Handles the keyboard enter action on the login form. Focus moves from corp code to user name to
 * password, and pressing enter on any other field attempts a login.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.login.LoginActivity;

public final class LoginEditorActionListener
  implements TextView.OnEditorActionListener
{
  final LoginActivity activity;

  public LoginEditorActionListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    EditText userNameEditText = (EditText)this.activity.findViewById(R.id.username);
    EditText corpCodeEditText = (EditText)this.activity.findViewById(R.id.corp_code);
    EditText passwordEditText = (EditText)this.activity.findViewById(R.id.password);
    // Only an IME_NULL action with a key-up event goes further. Because of the short-circuit,
    // event is read only when actionId is IME_NULL, and every other action is consumed by
    // returning true with no effect.
    if ((actionId != EditorInfo.IME_NULL) || (event.getAction() != KeyEvent.ACTION_UP))
      return true;
    // Enter moves focus to the next field; on the last field it logs in
    if (view.equals(corpCodeEditText))
    {
      userNameEditText.requestFocus();
      return true;
    }
    if (view.equals(userNameEditText))
    {
      passwordEditText.requestFocus();
      return true;
    }
    LoginActivity.attemptLogin(this.activity);
    return true;
  }
}
