/*
 * Opens the image viewer for the detail screen's blog, passing the blog's normal-size picture URL
 * under the "image_url" extra while the detail screen stays underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbImageViewActivity;

public final class WbDetailImageViewListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailImageViewListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, WbImageViewActivity.class);

        intent.putExtra("image_url", WbDetailActivity.getBlog(activity).getNormalPicture());
        activity.startActivity(intent);
    }
}
