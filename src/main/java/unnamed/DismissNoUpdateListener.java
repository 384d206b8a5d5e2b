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

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
