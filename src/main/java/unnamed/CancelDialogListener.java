/*
 * Dialog button handler that dismisses the dialog it is attached to, whatever button index is
 * passed, and does nothing else to the question activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.ems.EmsQuestionActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    final EmsQuestionActivity activity;

    public CancelDialogListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogEl, int which) {
        dialogEl.dismiss();
    }
}
