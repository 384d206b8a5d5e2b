/*
 * Back handler for the comments screen: it starts the index activity through the activity's
 * startActivity(Class) helper, then finishes the comments screen.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbCommentsActivity;
import com.galmetra.android.wb.WbIndexActivity;

public final class WbCommentsBackListener implements View.OnClickListener {
    final WbCommentsActivity activity;

    public WbCommentsBackListener(WbCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(WbIndexActivity.class);
        activity.finish();
    }
}
