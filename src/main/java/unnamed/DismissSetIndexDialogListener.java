/*
 * Dismisses the dialog whose button was pressed, whatever the button index, and leaves
 * SetIndexActivity as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.login.SetIndexActivity;

public final class DismissSetIndexDialogListener
  implements DialogInterface.OnClickListener
{
  final SetIndexActivity activity;

  public DismissSetIndexDialogListener(SetIndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
