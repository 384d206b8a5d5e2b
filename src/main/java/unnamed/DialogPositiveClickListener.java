/*
 * Adapts a plain view click to the builder's positive DialogInterface listener. It passes the
 * dialog and BUTTON_POSITIVE, so that listener gets the arguments a standard positive dialog
 * button would supply.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.galmetra.android.ems.util.EmsDialog;

public final class DialogPositiveClickListener
  implements View.OnClickListener
{
  final EmsDialog.Builder builder;
  private final EmsDialog dialog;

  public DialogPositiveClickListener(EmsDialog.Builder builder, EmsDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    EmsDialog.Builder.getPositiveListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
  }
}
