/*
 * Fetches the topics the logged-in user follows and hands them to FellowTopicUiUpdater through the
 * activity's handler. Any exception is logged and turned into an updater with a null list, which
 * the updater shows as a failure. A null list returned by the service gets the same treatment.
 */
package unnamed;

import android.util.Log;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.ctrl.QaHomeService;
import com.galmetra.android.qa.domain.Topic;

import java.util.List;

public final class FellowTopicLoader implements Runnable {

	final QaHomeDetail.QaHomeTopicDetail topicDetail;

	public FellowTopicLoader(QaHomeDetail.QaHomeTopicDetail topicDetail) {
		this.topicDetail = topicDetail;
	}

	@Override
	public void run() {
		try {
			QaHomeService qhs = ServiceManager
					.getService(QaHomeService.class);
			
			List<Topic> topics = null;
			topics = qhs.getFellowTopic(ApplicationContext.getCorpCode(),
					ApplicationContext.getLoginUserId());

			// The topic list shown on screen is changed only inside the posted updater, not here.
			QaHomeDetail.QaHomeTopicDetail.getActivity(topicDetail).handler
					.post(new FellowTopicUiUpdater(this, topics));
		} catch (Exception e) {
			Log.e(QaHomeDetail.class.getName(), "Update UI in handler error:"
					+ e.getMessage());
			QaHomeDetail.QaHomeTopicDetail.getActivity(topicDetail).handler
					.post(new FellowTopicUiUpdater(this, null));
		}
	}
}
