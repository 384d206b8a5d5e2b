/*
 * Shows the outcome of a topic follow request on the topic activity.
 */
package unnamed;

import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.android.wb.util.WbViewUtil;

import java.util.Map;

final class TopicFollowResultRunnable implements Runnable {

	final FollowTopicTask owner;
	private final Map response;

	TopicFollowResultRunnable(FollowTopicTask owner, Map response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		String msg = "";
		// On success the activity's flag is flipped and its text refreshed before the message is
		// picked, so the message reflects the new state. On failure the unchanged state chooses
		// which of the two failure messages appears.
		if (WbUtil.isRemoteCallSuccess(response)) {
			owner.listener.activity.setFollowed(
					!owner.listener.activity.isFollowed());
			owner.listener.activity.refreshFollowText();
			msg = owner.listener.activity.isFollowed() ? "关注话题成功！"
					: "取消关注话题成功！";
		} else {
			msg = owner.listener.activity.isFollowed() ? "取消关注话题失败！"
					: "关注话题失败！";
		}
		//显示提示状态
		WbViewUtil.showMsg(owner.listener.activity, msg);
	}

}
