/*
 * Posted to the UI thread when a follow or unfollow request fails. The task leaves the attention
 * flag unchanged on failure, so the flag still tells which action was tried.
 */
package unnamed;

import android.widget.Toast;

import com.galmetra.android.qa.QaTopicQuestionActivity;

final class AttentionFailedRunnable implements Runnable {
	final TopicQuestionAttentionTask owner;
	
	AttentionFailedRunnable(TopicQuestionAttentionTask task) {
		this.owner = task;
	}
	
	@Override
	public final void run() {
		// Only an explicit false picks the first message; true or null picks the second, matching
		// the task, which sends DELETE for null.
		final String s = (Boolean.FALSE.equals(QaTopicQuestionActivity.getTopic(this.owner.owner.activity).getIsAttention())) ? "\u5173\u6ce8\u8bdd\u9898\u5931\u8d25" : "\u53d6\u6d88\u5173\u6ce8\u8bdd\u9898\u5931\u8d25";
		Toast.makeText(this.owner.owner.activity, s, Toast.LENGTH_SHORT).show();
	}
}
