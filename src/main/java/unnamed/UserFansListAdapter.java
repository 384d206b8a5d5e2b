/*
 * Lists the users for a profile screen, either fans or followed users, and renders each row with
 * an avatar, a nickname and a follow toggle button. Loading goes through loadData, which picks the
 * WbService call from the activity's intent extras, and getView builds the rows. Follow taps flow
 * from the button's FollowButtonClickListener through FollowUserTask to FollowResultRunnable,
 * which calls setFollowState and uses profileActivity to report failures.
 */
package unnamed;

import com.galmetra.android.R;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.wb.WbUserProfileDetailActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.BlogUser;
import com.galmetra.android.wb.util.WbConstrants;

public class UserFansListAdapter extends
        TouchListAdapter<BlogUser> {

    public UserFansListAdapter(WbUserProfileDetailActivity profileActivity, Activity activity,
            View view) {
        super(activity, view, R.id.wb_topic_detail_list_item);
        this.profileActivity = profileActivity;
        // Row taps open the tapped user's profile through UserFansItemClickListener.
        this.listView.setOnItemClickListener(new UserFansItemClickListener(this, activity));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click listener is attached only when a row is first inflated, and recycled rows keep
        // it. It finds its user through the position tag refreshed below, so it follows whichever
        // user the row currently shows.
        if (convertView == null) {
            convertView = (activity.getLayoutInflater().inflate(R.layout.wb_fans_item, null));
            TbcToggleButton btnFollow = (TbcToggleButton) convertView.findViewById(R.id.img_btn2);
            btnFollow.setOnClickListener(new FollowButtonClickListener(this, btnFollow));
        }
        BlogUser user = contents.get(position);
        // 微博头像
        String imgUrl = user.getFaceUrl();
        ImageView icon = (ImageView) convertView.findViewById(R.id.wb_item_icon);
        ImageCache.fillImageView(icon, imgUrl);
        // 关注用户名
        String followName = user.getNickName();
        TextView txtName = (TextView) convertView.findViewById(R.id.text_nick_name);
        txtName.setText(followName);
        // 关注按钮
        TbcToggleButton btnFollow = (TbcToggleButton) convertView.findViewById(R.id.img_btn2);
        btnFollow.setTag(user.getUserId());
        boolean concerned = user.isConcerned();
        btnFollow.setTag(Integer.valueOf(position));
        String userId = ApplicationContext.getLoginUserId();
        // The logged-in user's own row hides the button, with ids compared case-insensitively.
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (user.getUserId().equalsIgnoreCase(userId)) {
            btnFollow.setVisibility(View.INVISIBLE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
            setFollowState(btnFollow, concerned);
        }
        return convertView;
    }

    /**
     * Styles the button for a state. True shows the unfollow text with the followed drawables, and
     * false shows the follow text with the follow drawables. Text, current background, normal
     * background and pressed background are all set, so a reused row shows no leftover style.
     */
    final void setFollowState(TbcToggleButton btnFollow, boolean followState) {
        Resources rs = activity.getResources();
        if (followState) {
            btnFollow.setText(R.string.wb_cancle_fellow);
            btnFollow.setNormalBg(rs.getDrawable(R.drawable.common_bg_followed));
            btnFollow.setBackgroundDrawable(rs.getDrawable(R.drawable.common_bg_followed));
            btnFollow.setNormalBgPressed(rs.getDrawable(R.drawable.common_bg_followed_pressed));
        } else {
            btnFollow.setText(R.string.wb_add_fellow);
            btnFollow.setBackgroundDrawable(rs.getDrawable(R.drawable.wb_btn_follow_nml));
            btnFollow.setNormalBg(rs.getDrawable(R.drawable.wb_btn_follow_nml));
            btnFollow.setNormalBgPressed(rs.getDrawable(R.drawable.wb_btn_follow_press));
        }
    }

    @Override
    public Object loadData(boolean isNextPage) {
        Page<BlogUser> page = this.getDataPage(isNextPage);
        Intent intent = activity.getIntent();
        String anotherUserId = intent.getStringExtra("another_user_id");
        // Without a profile_type extra the type defaults to fans, so any other type value loads
        // followed users.
        int type = intent.getIntExtra("profile_type", WbConstrants.WB_USER_PROFILE_FANS);
        WbService wbServ = ServiceManager.getService(WbService.class);
        if (type == WbConstrants.WB_USER_PROFILE_FANS) {
            return wbServ.loadFans(anotherUserId, page);
        } else {
            return wbServ.loadFollowedUser(anotherUserId, page);
        }
    }

    @Override
    public void updateMainView(Message msg) {
        // A null result object is treated as a failed load and only shows a toast.
        if (msg.obj == null) {
            Toast.makeText(activity, "获取话题列表失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int chechConstraint() {
        return 2;
    }

    final WbUserProfileDetailActivity profileActivity;
}
