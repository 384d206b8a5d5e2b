/*
 * Click handler held by a WbIndexActivity that, on each click, asks that activity to start
 * WbNewContentActivity by passing its class.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.android.wb.WbNewContentActivity;

public final class NewContentClickListener
        implements android.view.View.OnClickListener
{
    public NewContentClickListener(WbIndexActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, so repeated clicks each request a new launch through the same
     * activity.
     */
    public final void onClick(View view)
    {
        this.activity.startActivity(WbNewContentActivity.class);
    }

    final WbIndexActivity activity;
}
