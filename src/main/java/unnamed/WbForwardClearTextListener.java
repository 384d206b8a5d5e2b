/*
 * Clears the content box of the forward-and-comment screen.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.EditText;

import com.galmetra.android.wb.WbForwardAndCommentActivity;

public final class WbForwardClearTextListener implements View.OnClickListener {
    final WbForwardAndCommentActivity activity;

    public WbForwardClearTextListener(WbForwardAndCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Setting empty text fires afterTextChanged on any TextWatcher attached to this box; with
     * WbForwardTextWatcher attached, the remaining count returns to 140.
     */
    @Override
    public final void onClick(View v) {
        ((EditText) activity.findViewById(R.id.pub_inc_share_forward_and_comment_content_txt)).setText("");
    }
}
