/*
 * Opens WbDetailActivity for a tapped topic-list row, sending the tapped Blog as JSON in the
 * "blog" extra; list view, contents and activity come from the owning adapter's fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.domain.Blog;

final class TopicBlogItemClickListener implements
        AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int add = adapter.listView.getHeaderViewsCount();

		// Header rows have no entry in contents, so their count is subtracted from the position.
		String blogJson = JsonUtil.toJson((Blog) adapter.contents.get(position - add));
		Intent intent = new Intent(this.adapter.activity, WbDetailActivity.class);
		intent.putExtra("blog", blogJson);
		adapter.activity.startActivity(intent);
	}

	final TopicBlogListAdapter adapter;

	TopicBlogItemClickListener(TopicBlogListAdapter owner) {
		adapter = owner;
	}
}
