/*
 * Opens the comments screen for the original blog that the detail screen's blog refers to. It
 * passes the original's id under "blog_id", the same extra the comments reply handler reads back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbCommentsActivity;
import com.galmetra.android.wb.WbDetailActivity;

public final class WbDetailOriginCommentsListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailOriginCommentsListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, WbCommentsActivity.class);

        intent.putExtra("blog_id", WbDetailActivity.getBlog(activity).getOrgiginBlog().getBlogId());
        activity.startActivity(intent);
    }
}
