package unnamed;

import android.content.DialogInterface;

final class DismissDialogClickListener2
        implements android.content.DialogInterface.OnClickListener
{
    DismissDialogClickListener2(PickImageClickListener click)
    {
        this.click = click;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final PickImageClickListener click;
}
