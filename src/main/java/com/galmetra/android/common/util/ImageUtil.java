/*
 * Works out a power-of-two BitmapFactory sample size that brings an image near a target width and
 * height. The image can be read from a stream, a file path or a content URI.
 */
package com.galmetra.android.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 类描述：图片工具类<br>
 */
public class ImageUtil {

	/**
	 * 计算图片缩放到不超过指定宽高时的采样率
	 */
	public static int getImageSampleSize(InputStream is, Pair<Integer, Integer> size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		int sample = 1;
		if (size.first > 0 && size.second > 0) {
			// Doubles while a further halving would still meet either target side: 4000x3000
			// toward 1000x1000 goes 1, 2, 4 and stops, because 500 and 375 fall short.
			// Non-positive targets keep 1.
			while (options.outWidth / (sample * 2) >= size.first || options.outHeight / (sample * 2) >= size.second) {
				sample *= 2;
			}
		}
		return sample;
	}

	public static int getImageSampleSize(String path, Pair<Integer, Integer> size) {
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			return getImageSampleSize(is, size);
		} catch (IOException e) {
			// An unreadable file falls back to no subsampling.
			return 1;
		} finally {
			close(is);
		}
	}

	public static int getBitmapFactorySampleSize(Context context, Uri uri, Pair<Integer, Integer> size) {
		InputStream is = null;
		try {
			is = context.getContentResolver().openInputStream(uri);
			return getImageSampleSize(is, size);
		} catch (IOException e) {
			return 1;
		} finally {
			close(is);
		}
	}

	public static int getBitmapFactorySampleSize(Context context, String uri, Pair<Integer, Integer> size) {
		return getBitmapFactorySampleSize(context, Uri.parse(uri), size);
	}

	private static void close(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
