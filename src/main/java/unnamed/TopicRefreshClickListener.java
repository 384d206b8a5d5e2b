/*
 * Click handler that reloads the index topic's data with updateData(false), whereas the
 * pull-to-refresh listener passes true.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.ctrl.QaIndexTopic;

public final class TopicRefreshClickListener implements View.OnClickListener {

	final QaIndexTopic topic;

    public TopicRefreshClickListener(QaIndexTopic qaIndexTopic) {
        topic = qaIndexTopic;
    }

    @Override
    public final void onClick(View view) {
        topic.updateData(false);
    }

}
