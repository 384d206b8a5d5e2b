/*
 * Opens a user profile for a Blog fixed at construction rather than the detail screen's current
 * blog, so each view can be bound to its own blog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbUserProfileActivity;
import com.galmetra.android.wb.domain.Blog;

public final class WbDetailUserProfileListener implements View.OnClickListener {
    final WbDetailActivity activity;

    private final Blog blog;

    public WbDetailUserProfileListener(WbDetailActivity activity, Blog blog) {
        this.activity = activity;
        this.blog = blog;
    }

    @Override
    public final void onClick(View v) {
        // The author id is sent under "another_user_id", the same extra the other profile handlers
        // use.
        String userId = blog.getCreateBy();
        Intent intent = new Intent(activity, WbUserProfileActivity.class);

        intent.putExtra("another_user_id", userId);
        activity.startActivity(intent);
    }
}
