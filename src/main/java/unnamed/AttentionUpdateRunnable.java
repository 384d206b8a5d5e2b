/*
 * Posted to the UI thread after a follow or unfollow succeeds. It sets the toggle button's label
 * and shows a success toast. Both are chosen from the topic's attention flag, which
 * TopicQuestionAttentionTask has already updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.qa.QaTopicQuestionActivity;

final class AttentionUpdateRunnable implements Runnable {
	final TopicQuestionAttentionTask owner;
	private final View view;

	AttentionUpdateRunnable(final TopicQuestionAttentionTask owner, final View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The clicked view must be a TbcToggleButton, or this cast throws.
		final TbcToggleButton tbcToggleButton = (TbcToggleButton)this.view;
		// The task set this flag from a boolean just before posting, so it is non-null when
		// unboxed here.
		if (QaTopicQuestionActivity.getTopic(this.owner.owner.activity).getIsAttention()) {
			tbcToggleButton.setText("取消关注");
		} else {
			tbcToggleButton.setText("关注");
		}
		String s;
		if (QaTopicQuestionActivity.getTopic(this.owner.owner.activity).getIsAttention()) {
			s = "\u5173\u6ce8\u8bdd\u9898\u6210\u529f";
		} else {
			s = "\u53d6\u6d88\u5173\u6ce8\u8bdd\u9898\u6210\u529f";
		}
		Toast.makeText(this.owner.owner.activity, s, Toast.LENGTH_SHORT).show();
	}
}
