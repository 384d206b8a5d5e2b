/*
 * Dialog button handler that dismisses its dialog for any button index, taking no other action on
 * the question activity it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.ems.EmsQuestionActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    final EmsQuestionActivity activity;

    public DismissDialogListener(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogEl, int which) {
        dialogEl.dismiss();
    }
}
