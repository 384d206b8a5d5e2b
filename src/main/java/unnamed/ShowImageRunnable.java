/*
 * Runnable that puts a bitmap into the added-image view of WbNewContentActivity and makes that
 * view visible. It changes views, so it has to run on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbNewContentActivity;

public final class ShowImageRunnable
        implements Runnable
{
    public ShowImageRunnable(WbNewContentActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public final void run()
    {
        ImageView imageview = (ImageView)this.activity.findViewById(R.id.addedImage);
        imageview.setImageBitmap(bitmap);
        imageview.setVisibility(View.VISIBLE);
    }

    final WbNewContentActivity activity;
    private final Bitmap bitmap;
}
