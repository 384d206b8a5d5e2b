/*
 * Click handler that closes the image viewer activity by calling finish on it, regardless of which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsImageViewActivity;

public final class CloseClickListener implements View.OnClickListener {
    final EmsImageViewActivity activity;

    public CloseClickListener(EmsImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
