/*
 * Background step of toggling a topic follow. It picks the action from the topic's attention flag
 * and calls QaHomeService.fellowTopic. On success it stores the new flag, then posts a UI update.
 * On failure it posts a failure toast and leaves the flag alone.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.ctrl.QaHomeService;

import java.util.Map;

final class TopicQuestionAttentionTask implements Runnable {
	final TopicQuestionAttentionClickListener owner;
	private final View view;

	TopicQuestionAttentionTask(final TopicQuestionAttentionClickListener owner, final View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public final void run() {
		final QaHomeService qaHomeService = ServiceManager.getService(QaHomeService.class);
		String action = "ADD";
		// A null flag is treated as followed, so the request is DELETE.
		if (QaTopicQuestionActivity.getTopic(this.owner.activity).getIsAttention() == null || QaTopicQuestionActivity.getTopic(this.owner.activity).getIsAttention()) {
			action = "DELETE";
		}
		final Map<String, String> fellowTopic = qaHomeService.fellowTopic(ApplicationContext.getCorpCode(), ApplicationContext.getLoginUserId(), QaTopicQuestionActivity.getTopic(this.owner.activity).getTopicId(), action);
		if (fellowTopic != null && Boolean.parseBoolean(fellowTopic.get("state"))) {
            // The new flag is true only for ADD. It is set before posting so the posted runnable
            // reads the updated value.
            QaTopicQuestionActivity.getTopic(this.owner.activity).setIsAttention(action.equals("ADD"));
            // View changes are posted through the activity's handler because this runs off the UI
            // thread.
            QaTopicQuestionActivity.getHandler(this.owner.activity).post(new AttentionUpdateRunnable(this, this.view));
		} else {
            QaTopicQuestionActivity.getHandler(this.owner.activity).post(new AttentionFailedRunnable(this));
		}
	}
}
