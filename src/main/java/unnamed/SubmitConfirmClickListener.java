/*
 * Confirm handler for the submit dialog that opens the submit screen with the same questionnaire
 * extra, starts the commit work asynchronously, then closes the paper activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.galmetra.android.qsm.QsmPaperActivity;
import com.galmetra.android.qsm.QsmSubmitActivity;
import com.galmetra.service.util.ServiceAsync;

public final class SubmitConfirmClickListener implements DialogInterface.OnClickListener {

    final QsmPaperActivity activity;

    public SubmitConfirmClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = activity.getIntent();
        Intent intent2 = new Intent(activity, QsmSubmitActivity.class);
        // The extra is copied as a string, and a missing extra comes back null and is passed on as
        // null.
        String questionnaire = intent.getStringExtra("QSM_QUESTIONNAIRE");
        intent2.putExtra("QSM_QUESTIONNAIRE", questionnaire);
        activity.startActivity(intent2);
        
        // The runnable reaches the questionnaire through this listener's activity field.
        ServiceAsync.async(new SubmitCommitRunnable(this));

        activity.finish();
    }

}
