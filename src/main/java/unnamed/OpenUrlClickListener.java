package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;
  private final String url;

  OpenUrlClickListener(CheckUpdateHandler paramCheckUpdateHandler, String paramString)
  {
    this.handler = paramCheckUpdateHandler;
    this.url = paramString;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Uri localUri = Uri.parse(this.url);
    Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
    this.handler.activity.startActivity(localIntent);
  }
}
