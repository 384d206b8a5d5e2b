/*
 * Background job that flips the follow state of the activity's current topic. It asks WbService to
 * follow when the activity reports the topic is not followed, and to unfollow when it is. It then
 * posts the returned map to the activity's handler, where TopicFollowResultRunnable deals with it
 * on that handler's thread.
 */
package unnamed;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.android.wb.ctrl.WbService;

import java.util.Map;

final class FollowTopicTask
        implements Runnable
{
    FollowTopicTask(FollowTopicClickListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        Map<String, String> map = ServiceManager.getService(WbService.class).followTopic(listener.activity.getTopic().getTopicId(), !listener.activity.isFollowed());
        listener.activity.getHandler().post(new TopicFollowResultRunnable(this, map));
    }

    final FollowTopicClickListener listener;
}
