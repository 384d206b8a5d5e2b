/*
 * Close handler for the forward-and-comment screen. It finishes the screen without submitting or
 * clearing anything.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbForwardAndCommentActivity;

public final class WbForwardCloseListener implements View.OnClickListener {
    final WbForwardAndCommentActivity activity;

    public WbForwardCloseListener(WbForwardAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
