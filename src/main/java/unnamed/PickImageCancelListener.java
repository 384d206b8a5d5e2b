/*
 * Negative-button handler for the image source dialog built by PickImageClickListener. It only
 * dismisses the dialog and starts no picker.
 */
package unnamed;

import android.content.DialogInterface;

final class PickImageCancelListener
        implements android.content.DialogInterface.OnClickListener
{
    PickImageCancelListener(PickImageClickListener click)
    {
        this.click = click;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final PickImageClickListener click;
}
