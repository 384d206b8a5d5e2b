/*
 * Click handler for a WbTopicActivity that, on each click, builds a FollowTopicTask from this
 * listener and hands it to ServiceAsync.execute.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbTopicActivity;
import com.galmetra.service.util.ServiceAsync;

public final class FollowTopicClickListener
        implements android.view.View.OnClickListener
{
    public FollowTopicClickListener(WbTopicActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Passing the listener itself gives the task access to the package-visible activity field.
        ServiceAsync.execute(new FollowTopicTask(this));
    }

    final WbTopicActivity activity;
}
