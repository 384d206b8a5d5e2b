/*
 * Dismisses the dialog that fired the click, whichever button was pressed, and does nothing else
 * on CheckUpdateActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.login.CheckUpdateActivity;

public final class DismissCheckUpdateListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateActivity activity;

  public DismissCheckUpdateListener(CheckUpdateActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
