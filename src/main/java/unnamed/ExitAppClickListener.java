/*
 * Any button on the dialog exits the whole application through the index activity's application
 * object, rather than only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.login.IndexActivity;

public final class ExitAppClickListener
  implements DialogInterface.OnClickListener
{
  final IndexActivity activity;

  public ExitAppClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.application.exit();
  }
}
