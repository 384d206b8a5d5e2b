/*
 * Applies a followed-topic result on the handler's thread. A null list means the load failed and
 * only a toast is shown; otherwise the list replaces the adapter's topics and the adapter is
 * notified.
 */
package unnamed;

import com.galmetra.android.R;

import android.widget.Toast;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.TouchState;
import com.galmetra.android.qa.QaHomeDetail;

import java.util.Date;
import java.util.List;

final class FellowTopicUiUpdater implements Runnable {

	private final List topics;

	final FellowTopicLoader loader;

	FellowTopicUiUpdater(FellowTopicLoader loader, List topics) {
		this.loader = loader;
		this.topics = topics;
	}

	@Override
	public void run() {
		if (topics == null) {
			Toast.makeText(QaHomeDetail.QaHomeTopicDetail
							.getActivity(loader.topicDetail), "更新列表失败",
					Toast.LENGTH_SHORT).show();
		} else {
			QaHomeDetail.QaHomeTopicDetail
					.setTopics(loader.topicDetail, topics);
			loader.topicDetail.notifyDataSetChanged();
		}
		// Runs in both cases, so the list's pull state always ends at DONE, stamped with the
		// current time.
		TouchListView topicContainer = (TouchListView) QaHomeDetail.QaHomeTopicDetail
				.getActivity(loader.topicDetail).findViewById(R.id.qa_listHomeDetail);
		topicContainer.updateCurrentState(TouchState.DONE,
				new Date());
	}
}
