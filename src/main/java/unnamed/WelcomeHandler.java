package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.galmetra.android.login.WelcomeActivity;

public final class WelcomeHandler extends Handler
{
  final WelcomeActivity activity;

  public WelcomeHandler(WelcomeActivity paramWelcomeActivity)
  {
    this.activity = paramWelcomeActivity;
  }

  // Shows startup progress messages and moves on to the next screen
  public final void handleMessage(Message paramMessage)
  {
    TextView localTextView = (TextView)this.activity.findViewById(2131296430);
    switch (paramMessage.what)
    {
    default:
      return;
    case 10:
      localTextView.append(this.activity.getResources().getString(2131034157));
      return;
    case 11:
      localTextView.append(this.activity.getResources().getString(2131034159));
      return;
    case 20:
      localTextView.setText(2131034268);
      WelcomeActivity.loadInitData(this.activity);
      return;
    case 50:
      localTextView.setText(2131034270);
      return;
    case 51:
      localTextView.setText(2131034271);
      WelcomeActivity.markTaskDone(this.activity, 51);
      return;
    case 60:
      localTextView.setText(2131034272);
      return;
    case 61:
      localTextView.setText(2131034273);
      WelcomeActivity.markTaskDone(this.activity, 61);
      return;
    case 70:
      localTextView.setText(2131034274);
      return;
    case 71:
      localTextView.setText(2131034275);
      WelcomeActivity.markTaskDone(this.activity, 71);
      return;
    case 100:
      localTextView.setText(2131034266);
      return;
    case 101:
      localTextView.setText(2131034150);
      return;
    case 104:
      localTextView.setText(2131034267);
      return;
    case 105:
      WelcomeActivity.openLogin(this.activity);
      return;
    case 106:
      WelcomeActivity.openIndex(this.activity);
      return;
    case 107:
      localTextView.setText(2131034269);
      return;
    }
  }
}
