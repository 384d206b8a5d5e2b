package unnamed;

import android.content.DialogInterface;

/**
 * CheckUpdateHandler attaches this to the no-new-version dialog, where a button click just
 * dismisses it.
 */
final class DismissNoUpdateListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;

  DismissNoUpdateListener(CheckUpdateHandler handler)
  {
    this.handler = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
