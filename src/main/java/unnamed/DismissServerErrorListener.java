package unnamed;

import android.content.DialogInterface;

/**
 * Closes the server version error dialog that CheckUpdateHandler shows for code 3, without any
 * further action.
 */
final class DismissServerErrorListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;

  DismissServerErrorListener(CheckUpdateHandler handler)
  {
    this.handler = handler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
