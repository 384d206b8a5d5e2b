/*
 * Click handler that ends the WbImageViewActivity it was given by calling finish on it whenever
 * the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.wb.WbImageViewActivity;

public final class FinishActivityClickListener
        implements android.view.View.OnClickListener
{
    public FinishActivityClickListener(WbImageViewActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, so every view sharing this listener closes the same activity.
     */
    public final void onClick(View view)
    {
        this.activity.finish();
    }

    final WbImageViewActivity activity;
}
