package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbViewUtil;

import java.util.List;

import unnamed.WbSearchImageClickListener;
import unnamed.WbSearchItemClickListener;

public class WbSquareController$WbSearchAdapter extends TouchListAdapter<Blog> {
	
	final WbSquareController controller;

	// Accessors used by the listener classes.
	public static TouchListView getListView(WbSquareController$WbSearchAdapter adapter) {
		return adapter.listView;
	}

	public static List getContents(WbSquareController$WbSearchAdapter adapter) {
		return adapter.contents;
	}

	public static View getMainView(WbSquareController$WbSearchAdapter adapter) {
		return adapter.mainView;
	}

	public WbSquareController$WbSearchAdapter(WbSquareController controller, Activity activity, View mainView,
			int listViewResId) {
		super(activity, mainView, listViewResId);
		this.controller = controller;
		listView.setOnItemClickListener(new WbSearchItemClickListener(this,
				activity));
	}

	@Override
	protected int chechConstraint() {
		return 2;
	}

	@Override
	protected Object loadData(boolean isRefresh) {
		WbService service = ServiceManager.getService(WbService.class);
		Page<Blog> page = getDataPage(isRefresh);
		EditText editText = (EditText) mainView
				.findViewById(R.id.search_box);
		String searchWhat = editText.getText().toString();
		return service.searchBlog(searchWhat, page);
	}

	@Override
	protected void updateMainView(Message msg) {
		if (msg.arg1 == 3) {
			Toast.makeText(activity, "请先输入搜索条件！", Toast.LENGTH_SHORT)
					.show();
		} else if (msg.obj == null) {
			Toast.makeText(activity, "搜索微博失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.tab1_item_myblog, null);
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
