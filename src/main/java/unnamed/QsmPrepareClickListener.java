/*
 * Click handler that opens the paper screen through QsmPrepareActivity.startPaperActivity and then
 * finishes the prepare activity, removing it from the back stack.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qsm.QsmPrepareActivity;

public final class QsmPrepareClickListener implements View.OnClickListener {
    final QsmPrepareActivity activity;

    public QsmPrepareClickListener(QsmPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        QsmPrepareActivity.startPaperActivity(activity);
        activity.finish();
    }
}
