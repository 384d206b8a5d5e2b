package unnamed;

import android.content.DialogInterface;

final class DismissNoUpdateListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;

  DismissNoUpdateListener(CheckUpdateHandler paramCheckUpdateHandler)
  {
    this.handler = paramCheckUpdateHandler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
