/*
 * Click handler that ends the WbNewContentActivity it was given by calling finish on it whenever
 * the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbNewContentActivity;

public final class CloseActivityClickListener
        implements android.view.View.OnClickListener
{
    public CloseActivityClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, so any view sharing this listener closes the same activity.
     */
    public final void onClick(View view)
    {
        this.activity.finish();
    }

    final WbNewContentActivity activity;
}
