package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.qa.ctrl.QaAnswerAdapter;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final QaAnswerAdapter adapter;

    public DismissDialogListener2(QaAnswerAdapter qaAnswerAdapter) {
        adapter = qaAnswerAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
