/*
 * Sends a follow or unfollow request for one topic and reflects the reply on screen. loadData
 * calls the home service with the stored action, and updateView checks the reply. On failure it
 * shows a toast and leaves the topic untouched; on success it sets the topic's flag and relabels
 * the clicked view.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.ctrl.QaHomeService;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.service.util.ServiceAsync;

final class AttentionTask implements ServiceAsync.Task {

	private final View view;

	private final String action;

	private final Topic topic;

	final AttentionClickListener clickListener;

	AttentionTask(AttentionClickListener clickListener,
			Topic topic, String operation, View target) {
		this.clickListener = clickListener;
		this.topic = topic;
		this.action = operation;
		this.view = target;
	}

	@Override
	public void updateView(Object data) {
		if (!WbUtil.isRemoteCallSuccess(data)) {
			String toast = "关注此话题失败!";
			// The flag has not changed yet on failure, so true here means the failed request was
			// an unfollow.
			if (topic.getIsAttention()) {
				toast = "取消关注此失败!";
			}
			Toast.makeText(QaHomeDetail.QaHomeTopicDetail
					.getActivity(clickListener.topicDetail), toast,
					Toast.LENGTH_SHORT).show();
		} else {
			// Any action other than "ADD" counts as unfollow, and the view must be a TextView or
			// the cast throws.
			topic.setIsAttention(action.equals("ADD"));
			TextView label = (TextView) view;
			if (topic.getIsAttention()) {
				label.setText(R.string.qa_topic_unfellow);
			} else {
				label.setText(R.string.qa_topic_fellow);
			}
		}
	}

	@Override
	public Object loadData() {
		QaHomeService qhs = ServiceManager
				.getService(QaHomeService.class);
		return qhs
				.fellowTopic(ApplicationContext.getCorpCode(),
						ApplicationContext.getLoginUserId(), topic.getTopicId(),
						action);
	}
}
