/*
 * Click handler that returns to the login index screen: it first asks the application to switch to
 * that screen and starts a new one only when that call returns false.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsIndexActivity;
import com.galmetra.android.login.IndexActivity;

public final class HomeClickListener implements View.OnClickListener {
    final EmsIndexActivity activity;

    public HomeClickListener(EmsIndexActivity indexActivity) {
        this.activity = indexActivity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.application.gotoActivity(IndexActivity.class)) {
            this.activity.startActivity(IndexActivity.class);
        }
    }
}
