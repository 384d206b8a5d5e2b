/*
 * Lists blogs on a user profile screen, either the user's own posts or favorite blogs, chosen from
 * the activity's intent. Rows are filled by WbViewUtil.fillBlogItemView. Taps open the blog's
 * detail screen through UserProfileBlogItemClickListener.
 */
package unnamed;

import com.galmetra.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.wb.WbUserProfileDetailActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.android.wb.util.WbConstrants;

public final class UserProfileBlogListAdapter extends
        TouchListAdapter<Blog> {

    public UserProfileBlogListAdapter(WbUserProfileDetailActivity detailActivity, Activity activity,
            View view) {
        super(activity, view, R.id.wb_topic_detail_list_item);
        this.detailActivity = detailActivity;
        listView.setOnItemClickListener(new UserProfileBlogItemClickListener(this));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and fully refilled from the blog at this position.
        if (convertView == null)
            convertView = (activity.getLayoutInflater().inflate(R.layout.wb_content_item, null));
        Blog blog = contents.get(position);
        WbViewUtil.fillBlogItemView(activity, blog, convertView);
        return convertView;
    }

    @Override
    public final Object loadData(boolean isLastPage) {
        WbService wbServ = ServiceManager.getService(WbService.class);
        Page<Blog> blogPage = this.getDataPage(isLastPage);
        Intent intent = activity.getIntent();
        String userId = intent.getStringExtra("another_user_id");
        // The default is the fans type. So without a profile_type extra, or with any value other
        // than the blog type, this loads favorite blogs, which takes no user id. Only the blog
        // type loads the posts of another_user_id.
        int type = intent.getIntExtra("profile_type", WbConstrants.WB_USER_PROFILE_FANS);
        if (type == WbConstrants.WB_USER_PROFILE_BLOG)
            return wbServ.loadUserBlog(userId, blogPage);
        else
            return wbServ.loadFavoriteBlog(blogPage);
    }

    @Override
    public final void updateMainView(Message msg) {
        // A null result is reported as a failed refresh with a toast.
        if (msg.obj == null) {
            Toast.makeText(activity, "刷新我的微博列表失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final int chechConstraint() {
        return 2;
    }

    final WbUserProfileDetailActivity detailActivity;

}
