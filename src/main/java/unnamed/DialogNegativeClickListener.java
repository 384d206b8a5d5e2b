package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.galmetra.android.ems.util.EmsDialog;

public final class DialogNegativeClickListener
  implements View.OnClickListener
{
  final EmsDialog.Builder builder;
  private final EmsDialog dialog;

  public DialogNegativeClickListener(EmsDialog.Builder paramBuilder, EmsDialog paramEmsDialog)
  {
    this.builder = paramBuilder;
    this.dialog = paramEmsDialog;
  }

  public final void onClick(View paramView)
  {
    EmsDialog.Builder.getNegativeListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
  }
}
