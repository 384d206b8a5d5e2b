/*
 * Click handler that asks the image viewer activity to reload its image through
 * EmsImageViewActivity.reloadImage, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsImageViewActivity;

public final class ImageViewClickListener implements View.OnClickListener {
    final EmsImageViewActivity activity;

    public ImageViewClickListener(EmsImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View v) {
        EmsImageViewActivity.reloadImage(this.activity);
    }
}
