/*
 * Draws a TextView as a vertical slider: a thumb bitmap at the current value, track color above it
 * and progress color below it. Dragging maps the touch height within the padded area to a fraction
 * of max, and setProgress clamps it to min..max, notifies the listener and invalidates. Other code
 * can set the value with setProgress(value, false) to move the thumb without a callback.
 */
package com.galmetra.android.els.comp;

import com.galmetra.android.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 *         竖向的SeekBar
 */
public class VerticalSeekBar extends TextView {

	/**
	 * Kept within min..max by setProgress; drawn as a fraction of max minus min.
	 */
	private int progress = 0;

	private int max = 100;

	private int min = 0;

	private ProgressListener listener;
 
	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_MOVE changes the value; down and up are consumed without moving the thumb.
		switch(event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int totalHeight = this.getHeight();
				int validHeight = totalHeight - getPaddingBottom() - getPaddingTop();
				float percent;
				int posY = (int) event.getY();
				// Touches below the bottom padding give 0 and above the top padding give 1.
				if(posY > totalHeight - this.getPaddingBottom()) {
					percent = 0;
				} else if(posY < this.getPaddingTop()) {
					percent = 1;
				} else {
					// Example: height 220, paddings 10, so validHeight 200; posY 60 gives (220 -
					// 10 - 60) / 200 = 0.75, so progress 75 with max 100.
					percent = (totalHeight - this.getPaddingBottom() - posY) * 1f / validHeight;
				}
				int progress = (int) (percent * this.getMax());
				this.setProgress(progress, true);
				break;
		}
		return true;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int top = this.getPaddingTop();
		int bottom = this.getPaddingBottom();
		Rect rect = new Rect();
		this.getDrawingRect(rect);
		Resources resources = this.getResources();
		TextPaint paint = this.getPaint();
		float cx = rect.left + 1.0f * rect.width() / 2;
		// Thumb centre measured up from the bottom padding. Example: height 220, paddings 10, min
		// 0, max 100, progress 25 gives 220 - 10 - 200 * 0.25 = 160.
		float cy = rect.bottom - bottom - 1.0f * (rect.height() - top - bottom) * (progress - min) / (max - min);
		int trackColor = resources.getColor(R.color.text_hint);
		int progressColor = resources.getColor(R.color.els_video_progress);
		paint.setColor(trackColor);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(6f);
		// Track runs from the top padding down to the thumb, and the progress color from the thumb
		// down to the bottom padding.
		canvas.drawLine(cx, rect.top + this.getPaddingTop(), cx, cy, paint);
		paint.setColor(progressColor);
		canvas.drawLine(cx, cy, cx, rect.bottom - bottom, paint);
		// The cast needs this resource to be a bitmap drawable; the bitmap is centred on the thumb
		// point.
		BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(R.drawable.els_vedio_button);
		Bitmap bitmap = drawable.getBitmap();
		canvas.drawBitmap(bitmap, (float) (cx - 1.0 * bitmap.getWidth() / 2), (float) (cy - 1.0 * bitmap.getHeight() / 2),
				new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		// Does not clamp the current progress or redraw; the next setProgress or draw uses it.
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress, boolean callListener) {
		// The comparison uses the unclamped value, so with progress at 100 and max 100, passing
		// 130 clamps to 100 and still notifies again.
		if(this.progress != progress) {
			this.progress = progress < min ? min : progress > max ? max : progress;
			if(listener != null && callListener) {
				// The listener receives the clamped value, and only when callListener is true, as
				// it is for touch drags.
				listener.change(this.progress);
			}
			invalidate();
		}
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public ProgressListener getListener() {
		return listener;
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * 进度变化监听
	 */
	public interface ProgressListener {

		public void change(int progress);

	}

}
