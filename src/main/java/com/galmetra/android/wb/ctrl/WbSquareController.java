/*
 * Builds the search square: two touch lists, one of blogs and one of users, both filled from the
 * text in a shared search box. The constructor creates one adapter per list, hides their headers
 * and footers, and groups the two option toggle buttons. It then wires the search button and
 * starts an initial load of both lists. Each adapter reads the search box at load time, so
 * whatever text it holds when a load runs is the query. Listener classes reach the adapters and
 * their lists through the static accessors.
 */
package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.domain.BlogUser;

import unnamed.SquareFilterClickListener;
import unnamed.SquareFirstOptionToggleListener;
import unnamed.SquareSecondOptionToggleListener;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.util.WbViewUtil;
import java.util.List;
import unnamed.UserSearchItemClickListener;
import unnamed.WbSearchImageClickListener;
import unnamed.WbSearchItemClickListener;

public class WbSquareController {

	/**
	 * Both adapters are created in the constructor and kept for the controller's life; the static
	 * getters hand them to listener classes.
	 */
	private TouchListAdapter<Blog> blogAdapter;
	private TouchListAdapter<BlogUser> userAdapter;

	public static TouchListAdapter getBlogAdapter(WbSquareController controller) {
		return controller.blogAdapter;
	}

	public static TouchListAdapter getUserAdapter(WbSquareController controller) {
		return controller.userAdapter;
	}
	
	public WbSquareController(Activity activity, View view) {
		blogAdapter = new WbSearchAdapter(this, activity, view, R.id.search_tab1_list);
		TouchListView blogList = (TouchListView) view.findViewById(R.id.search_tab1_list);
		blogList.setAdapter(blogAdapter);
		// The header and footer are hidden right after the adapter is attached, before any load
		// starts.
		blogAdapter.hideListHeaderAndFooter();
		
		userAdapter = new UserSearchAdapter(this, activity, view, R.id.search_tab2_list);
		TouchListView userList = (TouchListView) view.findViewById(R.id.search_tab2_list);
		userList.setAdapter(userAdapter);
		userAdapter.hideListHeaderAndFooter();
		
		// Both option buttons join bg1 so they act as one group, and the first one is toggled at
		// start-up before the user clicks anything.
		TbcToggleButton.ButtonGroup bg1 = new TbcToggleButton.ButtonGroup();
		TbcToggleButton tbc1 =(TbcToggleButton) view.findViewById(R.id.search_tab_content_btn1);
		tbc1.setButtonGroup(bg1);
		tbc1.setOnClickListener(new SquareFirstOptionToggleListener(this, view, tbc1));
		TbcToggleButton tbc2 =(TbcToggleButton) view.findViewById(R.id.search_tab_topic_btn2);
		tbc2.setButtonGroup(bg1);
		tbc2.setOnClickListener(new SquareSecondOptionToggleListener(this, view, tbc2));
		tbc1.toggle(true, false);
		
		View searchBtn = view.findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(new SquareFilterClickListener(this, view));
		// Both lists are loaded once at construction with refresh set, using whatever the search
		// box holds then, which may be empty.
		blogAdapter.updateData(true);
		userAdapter.updateData(true);
	}

	public static class WbSearchAdapter extends TouchListAdapter<Blog> {
	
		/**
		 * Back-reference to the owning controller, set once in the constructor.
		 */
		final WbSquareController controller;

		// Accessors used by the listener classes.
		public static TouchListView getListView(WbSearchAdapter adapter) {
			return adapter.listView;
		}

		public static List getContents(WbSearchAdapter adapter) {
			return adapter.contents;
		}

		public static View getMainView(WbSearchAdapter adapter) {
			return adapter.mainView;
		}

		public WbSearchAdapter(WbSquareController controller, Activity activity, View mainView,
				int listViewResId) {
			super(activity, mainView, listViewResId);
			this.controller = controller;
			listView.setOnItemClickListener(new WbSearchItemClickListener(this,
					activity));
		}

		@Override
		public int chechConstraint() {
			return 2;
		}

		@Override
		public Object loadData(boolean isRefresh) {
			WbService service = ServiceManager.getService(WbService.class);
			Page<Blog> page = getDataPage(isRefresh);
			// The query is read from the search box inside mainView on every load and is not
			// stored, so a later page request searches the box's current text.
			EditText editText = (EditText) mainView
					.findViewById(R.id.search_box);
			String searchWhat = editText.getText().toString();
			return service.searchBlog(searchWhat, page);
		}

		@Override
		public void updateMainView(Message msg) {
			// An arg1 of 3 is checked before the payload and shows a prompt to enter search terms
			// instead of the failure toast.
			if (msg.arg1 == 3) {
				Toast.makeText(activity, "请先输入搜索条件！", Toast.LENGTH_SHORT)
						.show();
			} else if (msg.obj == null) {
				Toast.makeText(activity, "搜索微博失败！", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// As in the home list, image click listeners are bound only to newly inflated rows;
			// recycled rows keep theirs.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.wb_content_item, null);
				bindImageClick(convertView, R.id.big_img);
				bindImageClick(convertView, R.id.small_img);
			}
			Blog blog = contents.get(position);
			WbViewUtil.fillBlogItemView(activity, blog, convertView);
			return convertView;
		}

		private void bindImageClick(View convertView, int resId) {
			ImageView img = (ImageView) convertView.findViewById(resId);
			img.setOnClickListener(new WbSearchImageClickListener(this));
		}
	}

	public static class UserSearchAdapter extends TouchListAdapter<BlogUser> {
		final WbSquareController controller;

		// Accessors used by the listener classes.
		public static TouchListView getListView(UserSearchAdapter adapter) {
			return adapter.listView;
		}

		public static List getContents(UserSearchAdapter adapter) {
			return adapter.contents;
		}
	
		public UserSearchAdapter(WbSquareController controller, Activity activity, View mainView,
				int listViewResId) {
			super(activity, mainView, listViewResId);
			this.controller = controller;
			listView.setOnItemClickListener(new UserSearchItemClickListener(this, activity));
		}

		@Override
		public int chechConstraint() {
			return 2;
		}

		@Override
		public Object loadData(boolean isRefresh) {
			WbService service = ServiceManager.getService(WbService.class);
			Page<BlogUser> page = getDataPage(isRefresh);
			EditText editText = (EditText) mainView.findViewById(R.id.search_box);
			String searchWhat = editText.getText().toString();
			return service.searchUser(searchWhat, page);
		}

		@Override
		public void updateMainView(Message msg) {
			// A null payload shows the same failure text that the blog search uses.
			if (msg.obj == null) {
				Toast.makeText(activity, "搜索微博失败！", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.wb_user_item, null);
			}
			BlogUser user = contents.get(position);
			String avatarUrl = user.getFaceUrl();
			// The avatar is set through ImageCache on every bind, recycled rows included.
			ImageCache.fillImageView((ImageView)convertView.findViewById(R.id.avatar), avatarUrl);
			String nickName = user.getNickName();
			((TextView)convertView.findViewById(R.id.nick_name)).setText(nickName);
			Long fansCount = user.getFansCnt();
			((TextView)convertView.findViewById(R.id.follow_tip)).setText("粉丝" + fansCount + "人");
			return convertView;
		}
	}
}
