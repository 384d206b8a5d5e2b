/*
 * Dismisses the dialog it listens to on any button press, leaving IndexActivity itself untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.login.IndexActivity;

public final class DismissIndexDialogListener
  implements DialogInterface.OnClickListener
{
  final IndexActivity activity;

  public DismissIndexDialogListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
