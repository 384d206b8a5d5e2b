/*
 * Adapts a plain view click to the builder's negative DialogInterface listener. It passes the
 * dialog and BUTTON_NEGATIVE, so that listener receives the same arguments a standard dialog
 * button would give it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.galmetra.android.ems.util.EmsDialog;

public final class DialogNegativeClickListener
  implements View.OnClickListener
{
  final EmsDialog.Builder builder;
  private final EmsDialog dialog;

  public DialogNegativeClickListener(EmsDialog.Builder builder, EmsDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    EmsDialog.Builder.getNegativeListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
  }
}
