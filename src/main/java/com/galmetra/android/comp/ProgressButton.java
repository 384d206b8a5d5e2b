/*
 * A TextImageButton that paints a thin progress bar above its bottom padding while progress is
 * below the maximum, and a completion image once it reaches it. Both colors and the image come
 * from raw attributes in the app namespace. updateProgress clamps and stores the value and redraws
 * only when it changes, and onDraw reads it after the parent draws.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 带进度条的按钮
 */
public class ProgressButton extends TextImageButton {

	private int minValue = 0;
	private int maxValue = 100;
	private int progress = 0;
	private Bitmap progressImage;
	private int backgroundColor;
	private int foregroundColor;

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		Resources res = getResources();
		int bgColorId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/com.galmetra.android",
				"proBgColor", 0);
		// When the attribute is missing, the color stays 0, which is fully transparent.
		if (bgColorId > 0) {
			backgroundColor = res.getColor(bgColorId);
		}

		int ftColorId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/com.galmetra.android",
				"proFtColor", 0);
		if (ftColorId > 0) {
			foregroundColor = res.getColor(ftColorId);
		}

		int cpImageId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/com.galmetra.android",
				"proCpImage", 0);
		if (cpImageId > 0) {
			progressImage = BitmapFactory.decodeResource(res, cpImageId);
		}
	}

	/**
	 * 设置当前进度值
	 */
	public void updateProgress(int proValue) {
		// Values are clamped to minValue..maxValue, which is 0..100, so 130 is stored as 100.
		if (proValue < minValue) {
			proValue = minValue;
		} else if (proValue > maxValue) {
			proValue = maxValue;
		}

		if (progress != proValue) {
			progress = proValue;
			Log.v("Value", progress + "");
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bar is a 5 px band between 10 and 5 px above the bottom padding. It is drawn in full
		// in the background color, then covered in the foreground color over progress/100 of its
		// width. For example, a 200 px band at 30 fills 60 px. All offsets are raw pixels.
		if (progress < maxValue) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(3);

			Rect rect = new Rect();
			rect.left = getPaddingLeft();
			rect.right = getWidth() - getPaddingRight();
			rect.top = getHeight() - getPaddingBottom() - 10;
			rect.bottom = getHeight() - getPaddingBottom() - 5;
			paint.setColor(backgroundColor);
			canvas.drawRect(rect, paint);

			if (progress > 0) {
				rect.right = Math.min(rect.left
						+ (int) ((rect.right - rect.left) * progress * 1.0 / 100), rect.right);
				paint.setColor(foregroundColor);
				canvas.drawRect(rect, paint);
			}
		} else if (progressImage != null) {
			// At the maximum, the whole image is scaled into a 24 by 21 px box inset from the
			// bottom-right padding corner. Nothing is drawn when no image was set.
			Rect rect = new Rect();
			rect.left = getWidth() - getPaddingRight() - 34;
			rect.right = getWidth() - getPaddingRight() - 10;
			rect.top = getHeight() - getPaddingBottom() - 26;
			rect.bottom = getHeight() - getPaddingBottom() - 5;

			Rect src = new Rect();
			src.top = 0;
			src.left = 0;
			src.bottom = progressImage.getHeight();
			src.right = progressImage.getWidth();

			canvas.drawBitmap(progressImage, src, rect, getPaint());
		}
	}

	public int getProValue() {
		return progress;
	}

	/**
	 * Skips the clamping and invalidate of updateProgress, so the value shows only at the next
	 * redraw.
	 */
	public void setProValue(int proValue) {
		this.progress = proValue;
	}
}
