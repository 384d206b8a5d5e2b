package unnamed;

import android.content.DialogInterface;

final class DismissSyncErrorListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;

  DismissSyncErrorListener(CheckUpdateHandler paramCheckUpdateHandler)
  {
    this.handler = paramCheckUpdateHandler;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
