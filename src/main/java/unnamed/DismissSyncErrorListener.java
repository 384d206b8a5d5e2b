package unnamed;

import android.content.DialogInterface;

/**
 * CheckUpdateHandler uses this for the sync error dialog of code 4, where pressing a button only
 * dismisses that dialog.
 */
final class DismissSyncErrorListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;

  DismissSyncErrorListener(CheckUpdateHandler handler)
  {
    this.handler = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
