package unnamed;

import android.content.DialogInterface;

final class DismissServerErrorListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;

  DismissServerErrorListener(CheckUpdateHandler paramCheckUpdateHandler)
  {
    this.handler = paramCheckUpdateHandler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
