/*
 * Builds the profile screen and keeps it in step with loaded user statistics. The constructor
 * reads the viewed user's id from the launching intent and shows the follow button only when that
 * id differs from the logged-in user's. It then gives each count tile a press-highlight touch
 * listener and a click listener. `fillUserProfile` writes the avatar, name, counts and follow
 * state into a view and records that state in `concerned`. The static accessors give the listener
 * classes and `ProfileMessageHandler` access to the activity, root view, handler and follow flag.
 */
package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.WbUserProfileDetailActivity;
import com.galmetra.android.wb.domain.Statistics;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.service.util.ServiceAsync;

import unnamed.FollowClickListener;
import unnamed.PressHighlightTouchListener;
import unnamed.ProfileLoadTask;
import unnamed.ProfileMessageHandler;
import unnamed.ProfileTopicsClickListener;
import unnamed.ProfileBlogsClickListener;
import unnamed.ProfileFansClickListener;
import unnamed.ProfileFollowingClickListener;
import unnamed.ProfileFavoritesClickListener;

public class WbProfileController {

	private Activity activity;
	private View view;
	private Handler handler;
	/**
	 * True when the logged-in user follows the shown profile; `fillUserProfile` and `setConcerned`
	 * write it and `isConcerned` reads it.
	 */
	private boolean concerned = false;

	// Accessors used by the listener classes.
	public static Activity getActivity(WbProfileController ctrl) {
		return ctrl.activity;
	}

	public static View getView(WbProfileController ctrl) {
		return ctrl.view;
	}

	public static Handler getHandler(WbProfileController ctrl) {
		return ctrl.handler;
	}

	public WbProfileController(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
		// Built before any listener is attached, so `getHandler` never returns null once
		// construction finishes.
		this.handler = new ProfileMessageHandler(this);

		Intent intent = this.activity.getIntent();
		String currentUserId = ApplicationContext.getLoginUserId();
		String anotherUserId = intent.getStringExtra("another_user_id");
		View userFollowBtn = this.view.findViewById(R.id.tab11_follow);
		View concernedTopicBtn = this.view.findViewById(R.id.tab13_concerned_topic_btn);
		// Visibility changes only when both ids are present and differ, e.g. login "a" with extra
		// "b"; a missing extra or a matching id leaves the layout's own visibility on both
		// buttons.
		if (anotherUserId != null && currentUserId != null && !currentUserId.equals(anotherUserId)) {
			userFollowBtn.setVisibility(View.VISIBLE);
			concernedTopicBtn.setVisibility(View.GONE);
		}

		// Attached whether or not the button was made visible above.
		userFollowBtn.setOnClickListener(new FollowClickListener(this));
		// Same view as `concernedTopicBtn`; the normal and pressed drawables are swapped by the
		// tile's touch listener.
		concernedTopicBtn.setOnTouchListener(createTouchListener(
				this.view.findViewById(R.id.tab13_concerned_topic_btn),
				R.drawable.wb_profile_topic_normal,
				R.drawable.wb_profile_topic_press));
		concernedTopicBtn.setOnClickListener(new ProfileTopicsClickListener(this));

		View followingUserBtn = this.view.findViewById(R.id.tab13_following_user_btn);
		followingUserBtn.setOnTouchListener(createTouchListener(
				this.view.findViewById(R.id.tab13_following_user_btn),
				R.drawable.wb_profile_following_normal,
				R.drawable.wb_profile_following_press));
		followingUserBtn
				.setOnClickListener(new ProfileFollowingClickListener(this));

		View blogBtn = this.view.findViewById(R.id.tab13_wb_btn);
		blogBtn.setOnTouchListener(createTouchListener(
				this.view.findViewById(R.id.tab13_wb_btn),
				R.drawable.wb_profile_blog_normal,
				R.drawable.wb_profile_blog_press));
		blogBtn
				.setOnClickListener(new ProfileBlogsClickListener(this));

		View fansBtn = this.view.findViewById(R.id.tab13_fans_btn);
		fansBtn.setOnTouchListener(createTouchListener(
				this.view.findViewById(R.id.tab13_fans_btn),
				R.drawable.wb_profile_fans_normal,
				R.drawable.wb_profile_fans_press));
		fansBtn.setOnClickListener(new ProfileFansClickListener(this));

		View myFavoritesBtn = this.view.findViewById(R.id.tab13_collected_blog_btn);
		myFavoritesBtn.setOnTouchListener(createTouchListener(
				this.view.findViewById(R.id.tab13_collected_blog_btn),
				R.drawable.wb_profile_favorite_normal,
				R.drawable.wb_profile_favorite_press));
		myFavoritesBtn.setOnClickListener(new ProfileFavoritesClickListener(this));
	}

	public static void setConcerned(WbProfileController ctrl, boolean concerned) {
		ctrl.concerned = concerned;
	}

	public static boolean isConcerned(WbProfileController ctrl) {
		return ctrl.concerned;
	}

	/**
	 * Looks up the labels and avatar inside the given view, but `updateFollowButton` always uses
	 * this controller's root view. Counts become text by string concatenation, so 12 shows as
	 * "12". `concerned` is stored before the button is repainted so that `isConcerned` matches
	 * what the button shows.
	 */
	public void fillUserProfile(Statistics statistics, View view) {
		ImageView imageView = (ImageView) view
				.findViewById(R.id.tab13_user_avatar);
		ImageCache.fillImageView(imageView, statistics.getFaceUrl());
		String nickName = statistics.getNickName();
		((TextView) view.findViewById(R.id.tab13_user_name)).setText(nickName);
		concerned = statistics.isUserConcerned();
		updateFollowButton(concerned);
		((TextView) view.findViewById(R.id.tab13_following_user_count))
				.setText(""
						+ statistics
								.getAttentionCount());
		((TextView) view.findViewById(R.id.tab13_fans_count)).setText(""
				+ statistics.getAttentionedCount());
		((TextView) view.findViewById(R.id.tab13_wb_count)).setText(""
				+ statistics.getBlogCount());
		((TextView) view.findViewById(R.id.tab13_concerned_topic_count))
				.setText(statistics.getConceredTopicCount() + "");
		((TextView) view.findViewById(R.id.tab13_collected_blog_count))
				.setText(statistics.getCollectedBlogCount() + "");

	}

	/**
	 * Repaints only; callers must update the flag separately through `setConcerned`.
	 */
	public static void refreshFollowState(WbProfileController ctrl, boolean flag) {
		ctrl.updateFollowButton(flag);
	}

	/**
	 * True shows the cancel-follow text with the "least" drawables, and false shows the add-follow
	 * text with the 45w drawables. Each branch sets the current background together with the
	 * normal and pressed drawables the toggle button keeps.
	 */
	private void updateFollowButton(boolean flag) {
		Resources resources = activity.getResources();
		TbcToggleButton view = (TbcToggleButton) this.view.findViewById(R.id.tab11_follow);

		if (flag) {
			view.setText(R.string.wb_cancle_fellow);
			view.setNormalBg(resources.getDrawable(R.drawable.common_normal_btn_least));
			view.setBackgroundDrawable(resources.getDrawable(R.drawable.common_normal_btn_least));
			view.setNormalBgPressed(resources.getDrawable(R.drawable.common_position_left_press));
		} else {
			view.setText(R.string.wb_add_fellow);
			view.setBackgroundDrawable(resources.getDrawable(R.drawable.common_long_btn_45w_normal));
			view.setNormalBg(resources.getDrawable(R.drawable.common_long_btn_45w_normal));
			view.setNormalBgPressed(resources.getDrawable(R.drawable.common_long_btn_45w_press));
		}
	}

	/**
	 * The user id comes from the launching intent, not the login. `pageIndex` is forwarded
	 * unchanged as "profile_type". A null or blank id such as "  ", which trims to length 0, shows
	 * a message and opens nothing.
	 */
	public static void openProfileDetail(WbProfileController ctrl, int pageIndex) {
		Activity activity = ctrl.activity;
		Intent intent = activity.getIntent();
		String anotherUserId = intent.getStringExtra("another_user_id");
		if (anotherUserId == null || anotherUserId.trim().length() == 0) {
			WbViewUtil.showMsg(activity, "用户信息为空，不能查看详情。");
			return;
		}
		Intent openIntent = new Intent(activity,
				WbUserProfileDetailActivity.class);
		openIntent.putExtra("profile_type", pageIndex);
		openIntent.putExtra("another_user_id", anotherUserId);
		activity.startActivity(openIntent);
	}

	private View.OnTouchListener createTouchListener(View view, int resIdNormal,
			int resIdPress) {
		// Argument order is pressed first, then normal, the reverse of this method's parameters.
		return new PressHighlightTouchListener(this, view, resIdPress,
				resIdNormal);
	}
	
	/**
	 * True when the touch lies outside the view's bounds in its local coordinates. With width 100,
	 * x of -3 or 101 returns true, while 0 and 100 count as inside.
	 */
	public boolean isCancleClick(View view, MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		float outWidth = view.getWidth();
		float outHeight = view.getHeight();
		boolean isCancleClick = (touchX < 0 || touchX > outWidth) || 
				(touchY < 0 || touchY > outHeight);
		return isCancleClick;
	}
	
	public void updateData() {
		// Hands a `ProfileLoadTask` bound to this controller to `ServiceAsync.execute`.
		ServiceAsync.execute(new ProfileLoadTask(this));
	}
}
