/*
 * Connects pull-to-refresh on the topic list to a reload. The touch list view reports every state
 * change, and only a change into REFRESH calls refreshData on the topic detail.
 */
package unnamed;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.TouchState;
import com.galmetra.android.qa.QaHomeDetail;

public final class TopicRefreshListener implements
		TouchListView.OnStateChangeListener {

	private final QaHomeDetail.QaHomeTopicDetail topicDetail;

	final QaHomeDetail activity;

	public TopicRefreshListener(QaHomeDetail activity,
			QaHomeDetail.QaHomeTopicDetail topicDetail) {

		this.activity = activity;
		this.topicDetail = topicDetail;
	}

	@Override
	public void stateChanged(TouchListView touchListView,
			TouchState preState, TouchState currentState) {

		// The previous state is not checked, so every entry into REFRESH triggers a reload.
		if (currentState == TouchState.REFRESH) {
			topicDetail.refreshData();
		}
	}
}
