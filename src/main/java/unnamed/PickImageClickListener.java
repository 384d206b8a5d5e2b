/*
 * Click handler that opens a dialog listing the image sources from R.array.wb_pick_image_items.
 * Choosing a source goes to PickImageSourceListener, which starts the matching picker, and the
 * cancel button goes to PickImageCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbNewContentActivity;

public final class PickImageClickListener
        implements android.view.View.OnClickListener
{
    public PickImageClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Both dialog listeners receive this object so they can reach the activity through its
        // field.
        builder.setItems(R.array.wb_pick_image_items, new PickImageSourceListener(this));
        builder.setNegativeButton(R.string.cancel, new PickImageCancelListener(this));
        builder.show();
    }

    final WbNewContentActivity activity;
}
