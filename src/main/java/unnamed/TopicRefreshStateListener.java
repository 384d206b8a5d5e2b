/*
 * Reloads the index topic with updateData(true) when the touch list moves into its REFRESH state.
 */
package unnamed;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.ctrl.QaIndexTopic;

public final class TopicRefreshStateListener implements TouchListView.OnStateChangeListener {

	final QaIndexTopic topic;

    public TopicRefreshStateListener(QaIndexTopic qaIndexTopic) {
        topic = qaIndexTopic;
    }

    @Override
    public final void stateChanged(TouchListView listView, TouchListView.TouchState stateFrom, TouchListView.TouchState stateTo) {
    	// Only the target state is checked, so any move into REFRESH from any earlier state
    	// reloads, and other changes do nothing.
    	if (stateTo == TouchListView.TouchState.REFRESH) {
    		topic.updateData(true);
    	}
    }

}
