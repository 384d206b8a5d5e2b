/*
 * Drives the home timeline list: each load asks WbService.indexBlog for a page of blogs, and
 * getView fills rows through WbViewUtil.fillBlogItemView. The constructor attaches item click and
 * long-click listeners to the list, and each newly inflated row gets click listeners on its two
 * images. These listener classes reach the controller's list, contents, activity, main view and
 * handler through the static accessors.
 */
package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbViewUtil;

import java.util.List;

import unnamed.HomeBlogItemClickListener;
import unnamed.HomeBlogItemLongClickListener;
import unnamed.ImagePreviewClickListener;

public class WbHomeController extends TouchListAdapter<Blog> {

	// Accessors used by the listener classes.
	public static TouchListView getListView(WbHomeController controller) {
		return controller.listView;
	}

	public static List getContents(WbHomeController controller) {
		return controller.contents;
	}

	public static Activity getActivity(WbHomeController controller) {
		return controller.activity;
	}

	public static View getMainView(WbHomeController controller) {
		return controller.mainView;
	}

	public static Handler getHandler(WbHomeController controller) {
		return controller.handler;
	}

	public WbHomeController(WbIndexActivity activity, View myWbView) {
		// R.id.tab1_list is the list inside myWbView that this adapter drives; listView must be
		// set by the super call before the listeners are attached to it.
		super(activity, myWbView, R.id.tab1_list);
		listView.setOnItemClickListener(new HomeBlogItemClickListener(this));
		listView.setOnItemLongClickListener(new HomeBlogItemLongClickListener(this));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Image listeners are attached only when a row is first inflated, so a recycled row
			// keeps the ones it already has instead of collecting one more per bind.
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
		img.setOnClickListener(new ImagePreviewClickListener(this));
	}

	@Override
	public Object loadData(boolean isRefresh) {
		Page<Blog> page = getDataPage(isRefresh);
		return ServiceManager.getService(WbService.class).indexBlog(page);
	}

	@Override
	public void updateMainView(Message msg) {
		// A null payload means the load failed and only a toast is shown; a non-null result needs
		// no action here.
		if (msg.obj == null) {
			Toast.makeText(activity, "刷新微博列表失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public int chechConstraint() {
		return 2;
	}
}
