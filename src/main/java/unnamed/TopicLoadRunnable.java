/*
 * Fetches a page of the newest topics for the logged-in user. The result is posted to the topic
 * view's handler as a TopicLoadResultRunnable. A refresh asks for a new page of the configured
 * size. Otherwise it asks for the page after the current one, carrying the known total.
 */
package unnamed;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.ctrl.QaIndexTopic;
import com.galmetra.android.qa.ctrl.QaTopicService;
import com.galmetra.android.qa.domain.Topic;

public final class TopicLoadRunnable implements Runnable {

    private final boolean refresh;
    final QaIndexTopic topic;

    public TopicLoadRunnable(QaIndexTopic qaIndexTopic, boolean refresh) {
        topic = qaIndexTopic;
        this.refresh = refresh;
    }

    @Override
	public final void run() {
        Page page = new Page(QaIndexTopic.getPageSize(topic));
        if (!refresh) {
        	// For example, after page 2 has loaded, a load-more requests page 3.
        	page.setPageNo(QaIndexTopic.getPageNo(topic) + 1);
        	page.setTotal(QaIndexTopic.getTotal(topic));
        }
        
        QaTopicService service = ServiceManager.getService(QaTopicService.class);
    	String corpCode = ApplicationContext.getCorpCode();
    	String userId = ApplicationContext.getLoginUserId();
        Page<Topic> result = service.getLastestTopic(corpCode, userId, "NEW", page);
        TopicLoadResultRunnable r = new TopicLoadResultRunnable(this, result, refresh);
        // Posting hands the result to the handler's thread, where the list and adapter are
        // updated. A null result is passed on as it is.
        QaIndexTopic.getHandler(topic).post(r);
    }

}
