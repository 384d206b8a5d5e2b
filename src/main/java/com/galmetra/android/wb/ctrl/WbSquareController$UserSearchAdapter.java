package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.domain.BlogUser;

import java.util.List;

import unnamed.UserSearchItemClickListener;

public class WbSquareController$UserSearchAdapter extends TouchListAdapter<BlogUser> {
	final WbSquareController controller;

	// Accessors used by the listener classes.
	public static TouchListView getListView(WbSquareController$UserSearchAdapter adapter) {
		return adapter.listView;
	}

	public static List getContents(WbSquareController$UserSearchAdapter adapter) {
		return adapter.contents;
	}
	
	public WbSquareController$UserSearchAdapter(WbSquareController controller, Activity activity, View mainView,
			int listViewResId) {
		super(activity, mainView, listViewResId);
		this.controller = controller;
		listView.setOnItemClickListener(new UserSearchItemClickListener(this, activity));
	}

	@Override
	protected int chechConstraint() {
		return 2;
	}

	@Override
	protected Object loadData(boolean isRefresh) {
		WbService service = ServiceManager.getService(WbService.class);
		Page<BlogUser> page = getDataPage(isRefresh);
		EditText editText = (EditText) mainView.findViewById(R.id.search_box);
		String searchWhat = editText.getText().toString();
		return service.searchUser(searchWhat, page);
	}

	@Override
	protected void updateMainView(Message msg) {
		if (msg.obj == null) {
			Toast.makeText(activity, "搜索微博失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.square_tab2_item_people, null);
		}
		BlogUser user = contents.get(position);
		String avatarUrl = user.getFaceUrl();
		ImageCache.fillImageView((ImageView)convertView.findViewById(R.id.avatar), avatarUrl);
		String nickName = user.getNickName();
		((TextView)convertView.findViewById(R.id.nick_name)).setText(nickName);
		Long fansCount = user.getFansCnt();
		((TextView)convertView.findViewById(R.id.follow_tip)).setText("粉丝" + fansCount + "人");
		return convertView;
	}
}
