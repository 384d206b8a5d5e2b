/*
 * Back handler for WbIndexActivity that asks the application object to go to IndexActivity.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.wb.WbIndexActivity;

public final class IndexBackClickListener
        implements android.view.View.OnClickListener
{
    public IndexBackClickListener(WbIndexActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        WbIndexActivity activity = this.activity;
        // When gotoActivity returns true, this activity stays open and the application handles the
        // move. When it returns false, this activity finishes instead.
        if (!activity.application.gotoActivity(IndexActivity.class))
        {
            activity.finish();
        }
    }

    final WbIndexActivity activity;
}
