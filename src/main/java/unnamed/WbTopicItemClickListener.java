/*
 * Opens a topic screen from the topic list. The clicked position, less the list's header view
 * count, indexes the controller's contents, and the topic found there is passed to WbTopicActivity
 * as JSON under "topic".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.android.wb.ctrl.WbTopicController;
import com.galmetra.android.wb.domain.Topic;

/**
 * 话题列表项的监听器.
 */
public final class WbTopicItemClickListener implements OnItemClickListener {

    final WbTopicController controller;
    
    public WbTopicItemClickListener(WbTopicController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WbTopicController.getActivity(controller), WbTopicActivity.class);
        int headerViews = WbTopicController.getListView(controller).getHeaderViewsCount();
        // With two header views, position 2 maps to contents index 0.
        Topic topic = (Topic)WbTopicController.getContents(controller).get(position - headerViews);
        intent.putExtra("topic", JsonUtil.toJson(topic));
        WbTopicController.getActivity(controller).startActivity(intent);
    }
}
