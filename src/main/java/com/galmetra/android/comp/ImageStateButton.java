/*
 * An ImageView that shows a pressed image while touched and a disabled image while not enabled,
 * and otherwise the image it was inflated with. The two extra images come from attributes and each
 * falls back to the src image. The touch handler swaps images and clicks only on an in-bounds
 * release. Only the constructors that take attributes load images; with the context-only
 * constructor, all three stay null.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galmetra.android.R;

public class ImageStateButton extends ImageView {
	private Drawable pressedSrc;
	private Drawable disableSrc;
	private Drawable normalSrc;

	public ImageStateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public ImageStateButton(Context context) {
		super(context);
	}

	public ImageStateButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ImageStateButton);

		// Taken from the inflated src before any swap happens. It is the fallback for the pressed
		// and disabled images.
		normalSrc = getDrawable();
		pressedSrc = loadDrawable(attrs, a, "pressed_src", R.styleable.ImageStateButton_pressed_src, normalSrc);
		disableSrc = loadDrawable(attrs, a, "disable_src", R.styleable.ImageStateButton_disable_src, normalSrc);
		a.recycle();

		// Shows the disabled image at construction when the view already starts disabled.
		if (!isEnabled()) {
			setImageDrawable(disableSrc);
		}
	}

	/**
	 * Uses the raw namespace attribute first, then the styled index, then defaultValue. Only a
	 * resource id above 0 counts as set.
	 */
	private Drawable loadDrawable(AttributeSet attrs, TypedArray a,
			String attr, int resourceId, Drawable defaultValue) {
		Drawable result;
		int dableResId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/com.galmetra.android", attr, 0);
		if (dableResId <= 0) {
			dableResId = a.getResourceId(resourceId, 0);
		}
		if (dableResId > 0) {
			result = getResources().getDrawable(dableResId);
		} else {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * 判断是否取消了点击事件
	 */
	public boolean isCancleClick(MotionEvent event) {
		// The edges count as inside: on a view 100 px wide, x=100 is not a cancel but x=100.5 is.
		if (event.getX() < 0 || event.getX() > getWidth() || event.getY() < 0
				|| event.getY() > getHeight()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event, so a disabled view also consumes touches. Dragging outside
		// the view keeps the pressed image until UP or CANCEL.
		if (isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setImageDrawable(pressedSrc);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setImageDrawable(normalSrc);
				if (event.getAction() != MotionEvent.ACTION_CANCEL && !isCancleClick(event)) {
					performClick();
				}
				break;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Keeps the image in step with the enabled state. Enabling during a press shows the normal
		// image.
		if (enabled == true) {
			setImageDrawable(normalSrc);
		} else {
			setImageDrawable(disableSrc);
		}
	}

	public Drawable getPressedSrc() {
		return pressedSrc;
	}

	public void setPressedSrc(Drawable pressedSrc) {
		this.pressedSrc = pressedSrc;
	}

}
