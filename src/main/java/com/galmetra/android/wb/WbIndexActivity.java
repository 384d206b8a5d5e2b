/*
 * Main feed screen: it inflates the layout, forces the "another_user_id" extra to the logged-in
 * user, and takes the title from "nick_name" or else "userName". It registers four tab buttons in
 * one ButtonGroup and re-selects the tab named by WbUtil.wbIndexToggledButton. The home list gets
 * its controller and data as soon as the screen is created. The square, topic and profile
 * controller fields are never created here; they stay null until other code calls the static
 * setters, and onRestart always switches back to the home tab.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.ctrl.WbHomeController;
import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.android.wb.ctrl.WbSquareController;
import com.galmetra.android.wb.ctrl.WbTopicController;
import com.galmetra.android.wb.util.WbUtil;

import unnamed.NewContentClickListener;
import unnamed.IndexBackClickListener;
import unnamed.HideOnTouchListener;
import unnamed.HomeToggleListener;
import unnamed.SquareToggleListener;
import unnamed.TopicToggleListener;
import unnamed.ProfileToggleListener;

/**
 * 微博主页，首页
 */
public class WbIndexActivity extends BaseActivity {

	/**
	 * Null until setSquareController is called, so getSquareController can return null.
	 */
	private WbSquareController squareController;

	private WbTopicController topicController;

	private WbProfileController profileController;

	/**
	 * Kept in a field because onRestart and the static getLayoutView look up tab views through it.
	 */
	private View layoutView;
	
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 使用布局文件
		layoutView = getLayoutInflater().inflate(R.layout.wb_index, null);
		this.setContentView(layoutView);

		// Overwrites any caller-supplied value with the logged-in user's id each time the screen
		// is created.
		getIntent().putExtra("another_user_id", 
				ApplicationContext.getLoginUserId());

		// 相应标题
		TextView headerTitleView = (TextView) findViewById(R.id.pub_inc_share_header_txt_title);
		Intent intent = getIntent();
		String userName = intent.getStringExtra("nick_name");
		// A missing or whitespace-only "nick_name" falls back to "userName"; if both are blank the
		// title keeps the layout's text.
		if (userName == null || userName.trim().length() == 0) {
			userName = intent.getStringExtra("userName");
		}
		if (userName != null && userName.trim().length() > 0) {
			headerTitleView.setText(userName);
		}

		// One group instance is shared by all four tab buttons so they are registered together.
		TbcToggleButton.ButtonGroup buttonGroup = new TbcToggleButton.ButtonGroup();

		// -首页
		TbcToggleButton homeTabView = (TbcToggleButton) layoutView
				.findViewById(R.id.pub_inc_share_container_btn_tab_home);
		homeTabView.setButtonGroup(buttonGroup);
		homeTabView.setOnClickListener(
				new HomeToggleListener(this, homeTabView) );

		// -热帖
		TbcToggleButton squareTabView = (TbcToggleButton) layoutView
				.findViewById(R.id.pub_inc_share_container_btn_tab_square);
		squareTabView.setButtonGroup(buttonGroup);
		squareTabView.setOnClickListener(
				new SquareToggleListener(this, squareTabView) );

		// -话题
		TbcToggleButton topicTabView = (TbcToggleButton) layoutView
				.findViewById(R.id.pub_inc_share_container_btn_tab_topic);
		topicTabView.setButtonGroup(buttonGroup);
		topicTabView.setOnClickListener(
				new TopicToggleListener(this, topicTabView) );

		// -我的资料
		TbcToggleButton profileTabView = (TbcToggleButton) layoutView
				.findViewById(R.id.pub_inc_share_container_btn_tab_profile);
		profileTabView.setButtonGroup(buttonGroup);
		profileTabView.setOnClickListener(
				new ProfileToggleListener(this, profileTabView) );

		// 选中记录的标签
		if (WbUtil.wbIndexToggledButton.equalsIgnoreCase("home")) {
			homeTabView.toggle(true, true);
		}
		if (WbUtil.wbIndexToggledButton.equalsIgnoreCase("square")) {
			squareTabView.toggle(true, true);
		}
		if (WbUtil.wbIndexToggledButton.equalsIgnoreCase("topic")) {
			topicTabView.toggle(true , true);
		}
		if (WbUtil.wbIndexToggledButton.equalsIgnoreCase("profile")) {
			profileTabView.toggle(true, true);
		}

		//隐藏键盘
		findViewById(R.id.pub_inc_share_index_main_container).setOnTouchListener(
				new HideOnTouchListener(this) );

		// 最新资料
		findViewById(R.id.pub_inc_share_index_prompt).setOnClickListener(
				new NewContentClickListener(this) );

		// 首页
		TouchListView homeListView = (TouchListView) layoutView
				.findViewById(R.id.tab1_list);
		// The controller is both the list's adapter and the object that loads its data, and it
		// receives the root view so it can reach views beyond the list.
		WbHomeController homeController = new WbHomeController(this, layoutView);
		homeListView.setAdapter(homeController);
		// Home data is requested on every creation, whichever tab was restored above.
		homeController.updateData(true);

		// 相同的点击事件
		bindClickListener(R.id.pub_inc_share_square_icon_note);
		// These views and the bar icon below all share the same IndexBackClickListener behaviour.
		bindClickListener(R.id.pub_inc_share_square_header);
		bindClickListener(R.id.pub_inc_share_square_icon_top);

		bindClickListener(R.id.pub_inc_share_square_icon_bar);
		
	}

	/**
	 * 绑定点击事件
	 * @param viewId
	 */
	private void bindClickListener(int viewId) {
		// Each call attaches a new listener instance bound to this activity.
		findViewById(viewId).setOnClickListener(
				new IndexBackClickListener(this));
	}

	/**
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		// 回到首页标签
		TbcToggleButton homeTabView = (TbcToggleButton) layoutView.findViewById(R.id.pub_inc_share_container_btn_tab_home);
		// Coming back to this screen always reselects the home tab, overriding the tab restored in
		// onCreate.
		homeTabView.toggle(true, true);
	}
	
	/**
	 * Static accessors like this one take the activity as an argument so that code outside the
	 * class can read its root view and controllers.
	 */
	public static View getLayoutView(WbIndexActivity activity) {
		return activity.layoutView;
	}

	/**
	 * 获取panel
	 * 
	 * @param activity
	 * @return
	 */
	public static WbSquareController getSquareController(
			WbIndexActivity activity) {
		return activity.squareController;
	}
	public static void setSquareController(WbIndexActivity activity, 
			WbSquareController controller) {
		activity.squareController = controller;
	}
	public static void setTopicController(WbIndexActivity activity, WbTopicController controller) {
		activity.topicController = controller;
	}
	public static WbTopicController getTopicController(WbIndexActivity activity) {
		return activity.topicController;
	}

	public static void setProfileController(WbIndexActivity activity, WbProfileController controller) {
		activity.profileController = controller;
	}
	public static WbProfileController getProfileController(WbIndexActivity activity) {
		return activity.profileController;
	}

}
