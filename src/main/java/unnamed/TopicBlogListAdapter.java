/*
 * Feeds one topic's blogs into a pull-to-refresh list built on TouchListAdapter: loadData fetches
 * a page through WbService, getView fills rows from contents, and updateMainView reports a failed
 * refresh.
 */
package unnamed;

import com.galmetra.android.R;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbViewUtil;

public final class TopicBlogListAdapter extends
        TouchListAdapter<Blog> {
    public TopicBlogListAdapter(WbTopicActivity topicActivity, Activity activity, View view) {
        super(activity, view, R.id.topic_blog_touch_refresh);
        this.topicActivity = topicActivity;
        // Row taps go to TopicBlogItemClickListener, which reads this adapter's listView, contents
        // and activity directly.
        this.listView.setOnItemClickListener(new TopicBlogItemClickListener(this));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the list has no view to recycle; recycled rows are simply
        // refilled below.
        if (convertView == null)
            convertView = (activity.getLayoutInflater()
                    .inflate(R.layout.wb_content_item, null));
        Blog blog = contents.get(position);
        WbViewUtil.fillBlogItemView(activity, blog, convertView);
        return convertView;
    }

    @Override
    public final Object loadData(boolean isNextPage) {
        WbService wbServ = ServiceManager.getService(WbService.class);
        // getDataPage picks the page to request from isNextPage; the topic id comes from the
        // owning topic activity.
        Page<Blog> page = this.getDataPage(isNextPage);
        return wbServ.loadBlogForTopic(topicActivity.getTopic().getTopicId(), page);
    }

    @Override
    public final void updateMainView(Message msg) {
        // A null message object counts as a failed refresh and only raises a short toast.
        if (msg.obj == null) {
            Toast.makeText(activity, "刷新话题微博列表失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final int chechConstraint() {
        return 2;
    }

    final WbTopicActivity topicActivity;
}
