/*
 * Dismisses the answer edit dialog without saving anything when its cancel button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.qa.ctrl.QaAnswerAdapter;

public final class AnswerEditCancelListener implements DialogInterface.OnClickListener {

    final QaAnswerAdapter adapter;

    public AnswerEditCancelListener(QaAnswerAdapter qaAnswerAdapter) {
        adapter = qaAnswerAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing only closes the dialog, so the answer's content and the adapter's list stay
        // as they were.
        dialog.dismiss();
    }

}
