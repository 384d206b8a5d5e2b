/*
 * Loads images by URL with a disk cache. loadImage passes the URL, callback and optional target
 * size to a CachedImageLoadTask run through ServiceAsync. getCacheFile maps a URL to a file named
 * by the URL's MD5 hex under the cache folder and downloads it when absent, and decodeBitmap
 * decodes such a file, downsampling when a size is given.
 */
package com.galmetra.android.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.widget.ImageView;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.ImageUtil;
import com.galmetra.android.common.util.MD5Generator;
import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceUtil;

import java.io.File;

import unnamed.CachedImageLoadTask;
import unnamed.ImageViewLoadCallback;

public class ImageCache {
	
	public static final String IMAGE_CACHE_FOLDER = "/cache/image/";
	
	public interface ImageCallback {
		void imageLoaded(String imageUrl, Bitmap bitmap);
	}
	
	public static void loadImage(final String imageUrl, final ImageCallback callback) {
		// A null URL or callback makes the call do nothing.
		if(imageUrl != null && callback != null)
			loadImage(imageUrl, null, callback);
	}
	
	public static void loadImage(String imageUrl, Pair<Integer, Integer> screenSize, ImageCallback callback) {
		if(imageUrl != null && callback != null) {
			ServiceAsync.async(new CachedImageLoadTask(callback, imageUrl, screenSize));
		}
	}

	public static File getCacheFile(String imageUrl) {
		String sdPath = CommonUtil.getCommonPath();
		String imageName = MD5Generator.getHexMD5(imageUrl);
		
		String imagePath = sdPath + IMAGE_CACHE_FOLDER + imageName;
		File file = new File(imagePath);
		// A zero-length file counts as missing, so an empty leftover is fetched again.
		if (!file.exists() || file.length() == 0)
			file = ServiceUtil.storeFile(imageUrl, ApplicationContext.getContext(), imagePath);
		return file;
	}
	
	public static Bitmap decodeBitmap(File file, Pair<Integer, Integer> screenSize) {
		String imagePath = file.getAbsolutePath();
		// 1 decodes at full size; a sample size of 2 halves width and height, a quarter of the
		// pixels.
		int inSampleSize = 1;
		if(screenSize != null)
			inSampleSize = ImageUtil.getImageSampleSize(imagePath, screenSize);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		
		//删除无效的图片
		if(bitmap == null)
			file.delete();
		
		return bitmap;
	}
	
	public static void fillImageView(ImageView view, String imageUrl) {
		if(imageUrl != null && view != null) {
			// Both are 0 if the view has not been laid out yet.
			int width = view.getWidth(), height = view.getHeight();
			// The tag records the URL most recently requested for this view.
			view.setTag(imageUrl);
			ImageCache.loadImage(imageUrl, new Pair<Integer, Integer>(width, height), new ImageViewLoadCallback(view));
		}
	}
}
