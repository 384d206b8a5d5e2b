/*
 * Image span that draws its drawable stretched to the full line height, caching the drawable
 * weakly between draws.
 */
package com.galmetra.android.wb.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class WbImageSpan extends ImageSpan {

	public WbImageSpan(Context context, int resourceId, int verticalAlignment) {
		super(context, resourceId, verticalAlignment);
	}

	public WbImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	/**
	 * Weak so the drawable can be reclaimed; draw reloads it through getDrawable when the
	 * reference has been cleared.
	 */
	private WeakReference<Drawable> cachedDrawable;

	// Now need to override the draw method with the vertical adjustment.
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = cachedDrawable != null ? cachedDrawable.get() : null;
		if (b == null) {
			b = getDrawable();
			cachedDrawable = new WeakReference<Drawable>(b);
		}

		// save and restore keep the translation from leaking into text drawn after this span.
		canvas.save();

		int transY = top;
		// Baseline alignment lifts the image by the font descent.
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		}

		// stretch the image to the full line height
		b.setBounds(0, 0, b.getIntrinsicWidth(), bottom - top);

		canvas.translate(x, transY);
		b.draw(canvas);

		canvas.restore();

	}

}
