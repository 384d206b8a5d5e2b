/*
 * Presents topics in a `TouchListView`, where each row is the inflated `wb_topic_item` layout used
 * as a `TextView` showing the topic title. `loadData` builds a `Page` request from the adapter's
 * paging fields and fetches it through `WbService.indexTopic`. `updateMainView` reports a null
 * result with a toast. Item clicks go to `WbTopicItemClickListener`, which reaches the activity,
 * list and contents through the static accessors.
 */
package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.domain.Topic;

import java.util.List;

import unnamed.WbTopicItemClickListener;

public class WbTopicController extends TouchListAdapter<Topic> {
	public WbTopicController(Activity activity, View mainView, int listViewResId) {
		super(activity, mainView, listViewResId);
		listView.setOnItemClickListener(new WbTopicItemClickListener(this));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// Rows are cast to `TextView` below, so the layout root must be one; recycled rows are
			// reused as they are.
			convertView = activity.getLayoutInflater().inflate(R.layout.wb_topic_item, null);
		}
		Topic topic = contents.get(position);
		TextView view = (TextView) convertView;
		view.setText(topic.getTitle());
		return convertView;
	}

	@Override
	public int chechConstraint() {
		return 2;
	}

	@Override
	public Object loadData(boolean isRefresh) {
		WbService service = ServiceManager.getService(WbService.class);
		Page<Topic> page = new Page<Topic>(pageSize);
		// A refresh sends a new `Page` with only its size set. Otherwise it asks for the next page
		// with the known total, e.g. `currentPage` 3 requests page 4.
		if(!isRefresh) {
			page.setTotal(totalCount);
			page.setPageNo(currentPage + 1);
		}
		return service.indexTopic(page);
	}

	@Override
	public void updateMainView(Message msg) {
		// Only a null result gives feedback; a non-null result changes nothing here.
		if(msg.obj == null) {
			Toast.makeText(activity, "刷新话题列表失败!", Toast.LENGTH_SHORT).show();
		}
	}

	// Accessors used by the listener classes.
	public static Activity getActivity(WbTopicController controller) {
		return controller.activity;
	}

	public static TouchListView getListView(WbTopicController controller) {
		return controller.listView;
	}

	public static List getContents(WbTopicController controller) {
		return controller.contents;
	}
}
