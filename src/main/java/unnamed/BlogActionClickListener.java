/*
 * Handles the item picked in a dialog for a long-pressed home blog row: forward, comment, collect,
 * or open the poster's profile. Each branch turns the row's list position into an index into the
 * home controller's contents by subtracting the list view's header count. It then either starts an
 * activity with the blog serialized to JSON or runs a background task. An index other than 0 to 3
 * shows an unsupported-operation message.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.WbForwardAndCommentActivity;
import com.galmetra.android.wb.WbUserProfileActivity;
import com.galmetra.android.wb.ctrl.WbHomeController;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.service.util.ServiceAsync;

final class BlogActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Long-click listener that created this one; its controller supplies the activity, contents,
     * list view and main view, and CollectBlogTask gets this listener as its owner.
     */
    final HomeBlogItemLongClickListener parent;
    /**
     * Raw list view position of the pressed row, header rows included.
     */
    private final int position;

    BlogActionClickListener(HomeBlogItemLongClickListener listener, int position) {
        parent = listener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            Intent intent1 = new Intent(WbHomeController.getActivity(parent.controller), WbForwardAndCommentActivity.class);
            // Header rows take list positions but have no entry in contents, so position 3 with
            // one header selects contents index 2.
            Blog blog1 = (Blog) WbHomeController.getContents(parent.controller).get(this.position - WbHomeController.getListView(parent.controller).getHeaderViewsCount());
            // Forwarding and commenting open the same activity; the "opt_type" extra tells it
            // which one was chosen.
            intent1.putExtra("opt_type", "forward");
            intent1.putExtra("blog", JsonUtil.toJson(blog1));
            WbHomeController.getActivity(parent.controller).startActivity(intent1);
            break;
        case 1:
            Intent intent2 = new Intent(WbHomeController.getActivity(parent.controller), WbForwardAndCommentActivity.class);
            Blog blog2 = (Blog) WbHomeController.getContents(parent.controller).get(this.position - WbHomeController
                    .getListView(parent.controller).getHeaderViewsCount());
            intent2.putExtra("opt_type", "comment");
            intent2.putExtra("blog", JsonUtil.toJson(blog2));
            WbHomeController.getActivity(parent.controller).startActivity(intent2);
            break;
        case 2:
            Blog blog4 = (Blog) WbHomeController.getContents(parent.controller).get(this.position - WbHomeController
                    .getListView(parent.controller).getHeaderViewsCount());
            String blogId = blog4.getBlogId();
            // Collecting needs only the blog id and runs through ServiceAsync instead of on the
            // click thread.
            CollectBlogTask task = new CollectBlogTask(this, blogId);
            ServiceAsync.execute(task);
            break;
        case 3:
            Blog blog = (Blog) WbHomeController.getContents(parent.controller).get(this.position - WbHomeController
                    .getListView(parent.controller).getHeaderViewsCount());
            String curAccount = ApplicationContext.getLoginUserId();
            String blogPoster = blog.getCreateBy();
            // When the logged-in user wrote the blog, the profile tab in the main view is switched
            // on instead of a separate profile screen being opened.
            if (curAccount.equals(blogPoster)) {
                TbcToggleButton homeTabBtn = (TbcToggleButton) WbHomeController.getMainView(parent.controller).findViewById(R.id.pub_inc_share_container_btn_tab_profile);
                homeTabBtn.toggle(true, true);
            } else {
                Intent userProfileIntent = new Intent(WbHomeController.getActivity(parent.controller), WbUserProfileActivity.class);
                // ProfileLoadTask and ProfileFollowUserTask read the user back from this same
                // "another_user_id" key.
                userProfileIntent.putExtra("another_user_id", blogPoster);
                WbHomeController.getActivity(parent.controller).startActivity(userProfileIntent);
            }
            break;
        default:
            WbViewUtil.showMsg(WbHomeController.getActivity(parent.controller), "不支持该操作");
            break;
        }
    }
}
