/*
 * Click handler that closes the paper activity given at construction by calling finish on it,
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qsm.QsmPaperActivity;

public final class PaperFinishClickListener implements View.OnClickListener {

    final QsmPaperActivity activity;
    
    public PaperFinishClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
