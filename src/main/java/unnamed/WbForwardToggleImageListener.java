/*
 * Flips the activity's canSubmit flag, showing a checked image when the flag is on and clearing
 * the image when it is off.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.wb.WbForwardAndCommentActivity;

public final class WbForwardToggleImageListener implements View.OnClickListener {
    final WbForwardAndCommentActivity activity;

    public WbForwardToggleImageListener(WbForwardAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // WbSubmitBlogTask later passes this flag as the last argument to forwardBlog or
        // commentBlog.
        WbForwardAndCommentActivity.setCanSubmit(activity, !WbForwardAndCommentActivity.getCanSubmit(activity));

        ImageView imageView = (ImageView) activity.findViewById(R.id.forward_comment_finish);

        if (WbForwardAndCommentActivity.getCanSubmit(activity))
            imageView.setImageResource(R.drawable.wb_btn_checked);
        else
            imageView.setImageBitmap(null);
    }
}
