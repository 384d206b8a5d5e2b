package com.galmetra.android.base;

import android.graphics.Bitmap;

public interface ImageCache$ImageCallback {
	void imageLoaded(String imageUrl, Bitmap bitmap);
}
