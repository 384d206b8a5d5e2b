/*
 * Opens the download URL held for a CheckUpdateHandler dialog. The URL is parsed into a Uri and
 * started as an ACTION_VIEW intent from the handler's activity, letting the system choose the
 * viewer.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener
  implements DialogInterface.OnClickListener
{
  final CheckUpdateHandler handler;
  private final String url;

  OpenUrlClickListener(CheckUpdateHandler handler, String url)
  {
    this.handler = handler;
    this.url = url;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    Uri uri = Uri.parse(this.url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    this.handler.activity.startActivity(intent);
  }
}
