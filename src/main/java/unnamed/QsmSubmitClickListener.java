/*
 * Click handler that only finishes the submit activity; no data is sent and no other screen is
 * started here.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qsm.QsmSubmitActivity;

public final class QsmSubmitClickListener implements View.OnClickListener {
    final QsmSubmitActivity activity;

    public QsmSubmitClickListener(QsmSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
