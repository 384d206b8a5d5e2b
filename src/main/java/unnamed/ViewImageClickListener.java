/*
 * Click handler that opens WbNewImageView for the image attached in WbNewContentActivity. It
 * passes the image URI as a string under IMAGE_URL and waits for a result under IMAGE_VIEW_CODE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbNewContentActivity;
import com.galmetra.android.wb.WbNewImageView;

public final class ViewImageClickListener
        implements android.view.View.OnClickListener
{
    public ViewImageClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // When no image is attached, the click does nothing.
        if (this.activity.getImageUri() != null)
        {
            Intent intent = new Intent(this.activity, WbNewImageView.class);
            intent.putExtra(WbNewImageView.IMAGE_URL, this.activity.getImageUri().toString());
            // The result comes back with DELETE_IMAGE set by that screen's delete or keep button.
            this.activity.startActivityForResult(intent, WbNewImageView.IMAGE_VIEW_CODE);
        }
    }

    final WbNewContentActivity activity;
}
