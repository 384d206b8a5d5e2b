/*
 * Lists the topics a profile user follows, reusing WbTopicController for list handling. Each row
 * shows only the topic title, and taps go to UserProfileTopicItemClickListener.
 */
package unnamed;

import com.galmetra.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.WbUserProfileDetailActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.ctrl.WbTopicController;
import com.galmetra.android.wb.domain.Topic;

public final class UserProfileTopicListAdapter extends WbTopicController {

	public UserProfileTopicListAdapter(
			WbUserProfileDetailActivity detailActivity, Activity activity,
			View view) {
		super(activity, view, R.id.wb_topic_detail_list_item);
		this.detailActivity = detailActivity;
		this.listView
				.setOnItemClickListener(new UserProfileTopicItemClickListener(this));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = (activity.getLayoutInflater().inflate(
					R.layout.wb_topic_item, null));
		Topic topic = contents.get(position);
		// The inflated row itself is cast to TextView, so the wb_topic_item layout must have a
		// TextView as its root.
		TextView txtLine1 = (TextView) convertView;
		txtLine1.setText(topic.getTitle());
		return convertView;
	}

	@Override
	public final int chechConstraint() {
		return 2;
	}

	@Override
	public final void updateMainView(Message msg) {
		// A null result means the load failed and triggers a toast.
		if (msg.obj == null) {
			Toast.makeText(activity, "获取关注话题列表失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final Object loadData(boolean isNextPage) {
		// Unlike the blog and fans adapters, this does not read the profile_type extra. Topics are
		// always loaded for the another_user_id user, one page at a time through getDataPage.
		WbService wbServ = ServiceManager.getService(WbService.class);
		Page<Topic> page = this.getDataPage(isNextPage);
		Intent intent = this.activity.getIntent();
		String anotherUserId = intent.getStringExtra("another_user_id");
		return wbServ.loadUserTopic(anotherUserId, page);
	}

	final WbUserProfileDetailActivity detailActivity;

}
