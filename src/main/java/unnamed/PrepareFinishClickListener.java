/*
 * Click handler that ends the prepare activity supplied at construction by calling its finish
 * method, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qsm.QsmPrepareActivity;

public final class PrepareFinishClickListener implements View.OnClickListener {

    final QsmPrepareActivity activity;

    public PrepareFinishClickListener(QsmPrepareActivity qsmPrepareActivity) {
        activity = qsmPrepareActivity;
    }

    @Override
    public final void onClick(View view) {
       activity.finish();
    }

}
