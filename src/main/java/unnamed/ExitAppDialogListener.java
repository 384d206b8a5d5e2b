/*
 * Any button of this dialog calls exit on LoginActivity's application object, ending the
 * application instead of just dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.login.LoginActivity;

public final class ExitAppDialogListener
  implements DialogInterface.OnClickListener
{
  final LoginActivity activity;

  public ExitAppDialogListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.application.exit();
  }
}
