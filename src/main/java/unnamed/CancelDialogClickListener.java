/*
 * Dialog button handler that closes the dialog it was clicked in and leaves the stored activity
 * untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.qsm.QsmPaperActivity;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final QsmPaperActivity activity;

    public CancelDialogClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index in which is ignored, so any button given this listener just dismisses.
        dialog.dismiss();
    }

}
