/*
 * Shows one list from a user profile, chosen by the int extra "profile_type" matched against
 * WbConstrants values. Each case attaches an adapter to the same TouchListView, starts loading it
 * and sets the title text. The blog and favorites cases share showFirstList, the fans and follows
 * cases share showSecondList, and the topic case builds its adapter inline. Any other value leaves
 * the list without an adapter and the title unchanged.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.util.WbConstrants;

import unnamed.UserFansListAdapter;
import unnamed.UserProfileBlogListAdapter;
import unnamed.UserProfileDetailBackClickListener;
import unnamed.UserProfileDetailHomeClickListener;
import unnamed.UserProfileTopicListAdapter;

public class WbUserProfileDetailActivity extends BaseActivity {

	private View contentView;

	/**
	 * @see BaseActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.wb_view_user_detail,
				null);
		setContentView(contentView);
		
		View  closeButton = findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new UserProfileDetailBackClickListener(this));
		
		View  homeButton = findViewById(R.id.btn_profile_home);
		homeButton.setOnClickListener(new UserProfileDetailHomeClickListener(this));
		
		// A missing extra gives -1, which reaches the default branch unless one of the
		// WbConstrants values equals -1.
		int listType = getIntent().getIntExtra("profile_type", -1);
		
		TextView textView = (TextView) findViewById(R.id.userProfileDetailTitle);
		// The case labels must be compile-time constants, so these WbConstrants values are
		// constant ints.
		switch (listType) {
		case WbConstrants.WB_USER_PROFILE_BLOG: // blog list
			showFirstList();
			textView.setText(R.string.profile_list_blog);
			break;
		case WbConstrants.WB_USER_PROFILE_FANS: // fans list
			showSecondList();
			textView.setText(R.string.profile_list_fans);
			break;
		// This case uses the same fans adapter as the FANS case. Only the title text differs.
		case WbConstrants.WB_USER_PROFILE_FOLLOWS: // my fans list
			showSecondList();
			textView.setText(R.string.profile_list_my_fans);
			break;
		case WbConstrants.WB_USER_PROFILE_COLLECT: // favorites list
			showFirstList();
			textView.setText(R.string.profile_list_favorites);
			break;
		case WbConstrants.WB_USER_PROFILE_TOPIC: // topic list
			// The topic list uses the same view id as the other lists, so only one adapter is ever
			// attached per screen.
			UserProfileTopicListAdapter  adapter = new UserProfileTopicListAdapter(this, this, contentView);
			TouchListView blogList = (TouchListView) findViewById(R.id.wb_topic_detail_list_item);
			blogList.setAdapter(adapter);
			adapter.updateData(true);
			textView.setText(R.string.profile_list_topic);
			break;
		default:
			break;
		}
	}
	
	private void showFirstList() {
		
		// Each adapter receives this activity twice and the inflated root view. It is attached to
		// the list before updateData(true) starts loading.
		UserProfileBlogListAdapter  adapter = new UserProfileBlogListAdapter(this, this, contentView);
		TouchListView blogList = (TouchListView) findViewById(R.id.wb_topic_detail_list_item);
		blogList.setAdapter(adapter);
		adapter.updateData(true);
		
	}
	
	private void showSecondList() {
		
		UserFansListAdapter  adapter = new UserFansListAdapter(this, this, contentView);
		TouchListView blogList = (TouchListView) findViewById(R.id.wb_topic_detail_list_item);
		blogList.setAdapter(adapter);
		adapter.updateData(true);

	}
}
