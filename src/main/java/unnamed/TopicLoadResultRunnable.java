/*
 * Applies a page of topics fetched by TopicLoadRunnable to the topic list, running on the owner's
 * handler. It always ends the list's pull state with the current time. If the page has rows, it
 * stores the page number and total, replaces or appends the topics, and adds or removes the
 * load-more footer. Otherwise it shows a failure toast. Both paths notify the adapter.
 */
package unnamed;

import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.base.Page;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.ctrl.QaIndexTopic;

import java.util.Date;

final class TopicLoadResultRunnable implements Runnable {
    private final Page page;
    private final boolean refresh;
    final TopicLoadRunnable owner;

    TopicLoadResultRunnable(TopicLoadRunnable owner, Page page, boolean refresh) {
    	this.owner = owner;
    	this.page = page;
        this.refresh = refresh;
    }

    @Override
	public final void run() {	
		TouchListView listView = (TouchListView) QaIndexTopic.getRootView(owner.topic).findViewById(
                R.id.first_tabhost_hot_list);
        listView.updateCurrentState(TouchListView.TouchState.DONE, new Date());
        // A null page, or a page with null rows, counts as a failure; an empty rows list still
        // counts as success.
        if (page != null && page.getRows() != null) {
            QaIndexTopic.setPageNo(owner.topic, page.getPageNo());
            QaIndexTopic.setTotal(owner.topic, page.getTotal());
            
            // A refresh clears the old topics first so the new page replaces them, while a
            // load-more appends.
            if (refresh)
            	QaIndexTopic.getTopics(owner.topic).clear();
            
            QaIndexTopic.getTopics(owner.topic).addAll(page.getRows());
            if (page.isHasNext()) {
                // The footer is added only when none is present, so repeated pages do not stack
                // footers.
                if (listView.getFooterViewsCount() == 0) {
                	listView.addFooterView(QaIndexTopic.getFooterView(owner.topic));
                }
            }
            else 
            	listView.removeFooterView(QaIndexTopic.getFooterView(owner.topic));
            
            owner.topic.notifyDataSetChanged();
        }
        else {
        	Toast.makeText(QaIndexTopic.getActivity(owner.topic),
        			R.string.qa_topic_list_refresh_failed,
        			Toast.LENGTH_SHORT).show();
        	owner.topic.notifyDataSetChanged();
        }
	}
}
