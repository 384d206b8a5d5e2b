/*
 * Reply handler for the comments screen. It opens the forward-and-comment screen in comment mode
 * for the blog whose id arrived with this screen's intent, then finishes the comments screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbCommentsActivity;
import com.galmetra.android.wb.WbForwardAndCommentActivity;
import com.galmetra.android.wb.domain.Blog;

public final class WbCommentsReplyListener implements View.OnClickListener {
    final WbCommentsActivity activity;

    public WbCommentsReplyListener(WbCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 从intent获取微博Id
        String blogId = activity.getIntent().getStringExtra("blog_id");

        // 设置微博对象
        Blog blog = new Blog();

        // Only the id is filled in on this new Blog before it is serialised to JSON under the
        // "blog" extra.
        blog.setBlogId(blogId);

        Intent intent = new Intent(activity, WbForwardAndCommentActivity.class);

        intent.putExtra("opt_type", "comment");
        intent.putExtra("blog", JsonUtil.toJson(blog));
        activity.startActivity(intent);
        activity.finish();
    }
}
