/*
 * Opens WbTopicActivity for a tapped row in a profile's topic list, sending the tapped Topic as
 * JSON in the "topic" extra; list view, contents and activity come from the owning adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.android.wb.domain.Topic;

final class UserProfileTopicItemClickListener implements
		AdapterView.OnItemClickListener {
	final UserProfileTopicListAdapter adapter;

	UserProfileTopicItemClickListener(UserProfileTopicListAdapter owner) {
		this.adapter = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.adapter.activity,
				WbTopicActivity.class);
		// Header rows hold list positions without contents entries, so their count is subtracted
		// before the lookup.
		int add = this.adapter.listView.getHeaderViewsCount();
		String topicContent = JsonUtil.toJson((Topic) this.adapter.contents
				.get(position - add));
		intent.putExtra("topic", topicContent);
		this.adapter.activity.startActivity(intent);
	}
}
