/*
 * Click handler that closes a WbNewImageView screen and hands back a result whose DELETE_IMAGE
 * extra is true, telling the opening screen to drop its chosen image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbNewImageView;

public final class DeleteImageClickListener
        implements android.view.View.OnClickListener
{
    public DeleteImageClickListener(WbNewImageView activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra(WbNewImageView.DELETE_IMAGE, true);
        // The result code passed here is IMAGE_VIEW_CODE, not a standard result constant, so this
        // value is what the caller receives as its resultCode.
        this.activity.setResult(WbNewImageView.IMAGE_VIEW_CODE, intent);
        this.activity.finish();
    }

    final WbNewImageView activity;
}
