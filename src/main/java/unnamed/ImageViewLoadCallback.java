/*
 * Puts a bitmap on an ImageView once the image cache reports that it has loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galmetra.android.base.ImageCache;

public final class ImageViewLoadCallback implements
		ImageCache.ImageCallback {

	private final ImageView imageView;

	public ImageViewLoadCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(String imageUrl, Bitmap imgBitmap) {
		// The URL must still equal the view's tag, so a view retagged for another URL ignores a
		// late result. Null bitmaps are skipped.
		if (imageUrl != null && imageUrl.equals(imageView.getTag())
				&& imgBitmap != null) {
			imageView.setImageBitmap(imgBitmap);
		}
	}
}
