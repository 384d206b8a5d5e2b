package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TbcToggleButton$ButtonGroup;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.domain.BlogUser;

import unnamed.SquareFilterClickListener;
import unnamed.SquareFirstOptionToggleListener;
import unnamed.SquareSecondOptionToggleListener;

public class WbSquareController {

	private TouchListAdapter<Blog> blogAdapter;
	private TouchListAdapter<BlogUser> userAdapter;

	public static TouchListAdapter getBlogAdapter(WbSquareController controller) {
		return controller.blogAdapter;
	}

	public static TouchListAdapter getUserAdapter(WbSquareController controller) {
		return controller.userAdapter;
	}
	
	public WbSquareController(Activity activity, View view) {
		blogAdapter = new WbSquareController$WbSearchAdapter(this, activity, view, R.id.search_tab1_list);
		TouchListView blogList = (TouchListView) view.findViewById(R.id.search_tab1_list);
		blogList.setAdapter(blogAdapter);
		blogAdapter.hideListHeaderAndFooter();
		
		userAdapter = new WbSquareController$UserSearchAdapter(this, activity, view, R.id.search_tab2_list);
		TouchListView userList = (TouchListView) view.findViewById(R.id.search_tab2_list);
		userList.setAdapter(userAdapter);
		userAdapter.hideListHeaderAndFooter();
		
		TbcToggleButton$ButtonGroup bg1 = new TbcToggleButton$ButtonGroup();
		TbcToggleButton tbc1 =(TbcToggleButton) view.findViewById(R.id.search_tab_content_btn1);
		tbc1.setButtonGroup(bg1);
		tbc1.setOnClickListener(new SquareFirstOptionToggleListener(this, view, tbc1));
		TbcToggleButton tbc2 =(TbcToggleButton) view.findViewById(R.id.search_tab_topic_btn2);
		tbc2.setButtonGroup(bg1);
		tbc2.setOnClickListener(new SquareSecondOptionToggleListener(this, view, tbc2));
		tbc1.toggle(true, false);
		
		View searchBtn = view.findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(new SquareFilterClickListener(this, view));
		blogAdapter.updateData(true);
		userAdapter.updateData(true);
	}

}
