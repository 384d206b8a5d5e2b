/*
 * A TextView that switches its background, text color and four compound drawables between a
 * normal, a pressed and a disabled set, and handles touches itself. The constructor takes the
 * normal set from the inflated view. Each pressed and disabled value is looked up first as a raw
 * attribute in the app namespace, then in the styled attribute array, and otherwise falls back to
 * the normal value. onTouchEvent and setDisable both go through applyState, which picks one set,
 * with disabled taking priority over pressed.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galmetra.android.R;

public class Button extends TextView {
	/**
	 * Names are in left, top, right, bottom order, matching the index order of
	 * getCompoundDrawables and setCompoundDrawablesWithIntrinsicBounds.
	 */
	private static final String[] pressedDrawableAttrs = new String[] {
			"pressed_drawable_left", "pressed_drawable_top",
			"pressed_drawable_right", "pressed_drawable_bottom" };

	private static final String[] disableDrawableAttrs = new String[] {
			"disable_drawable_left", "disable_drawable_top",
			"disable_drawable_right", "disable_drawable_bottom" };

	private Drawable normalState;
	private Drawable pressedState;
	private Drawable disableState;

	private int normalColor;
	private int pressedColor;
	private int disableColor;

	private Drawable[] normalDrawables;
	private Drawable[] pressedDrawables;
	private Drawable[] disableDrawables;

	private boolean disabled;

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This is read before any state is applied, so it holds the XML background. It is also the
		// fallback for the pressed and disabled backgrounds.
		normalState = getBackground();// 设置正常Drawable

		Resources res = getResources();
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.Button);

		// -----------------------
		// 设定Drawable资源

		// 获取激活的Drawable资源id
		int pressedResourceId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/com.galmetra.android",
				"pressed_state_bg", 0);
		// getAttributeResourceValue returns the default 0 when the attribute is absent or is not a
		// resource reference. A result of 0 or less therefore falls through to the styled lookup,
		// which also sees values set through a style.
		if (pressedResourceId <= 0) {
			pressedResourceId = a.getResourceId(R.styleable.Button_pressed_state_bg, 0);
		}
		if (pressedResourceId > 0) {
			pressedState = res.getDrawable(pressedResourceId);
		} else {
			// With no pressed background configured, the same object is reused, so pressing leaves
			// the background unchanged.
			pressedState = normalState;
		}

		// 获取禁用的Drawable资源id
		int disableResourceId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/com.galmetra.android",
				"disable_state_bg", 0);
		if (disableResourceId <= 0) {
			disableResourceId = a.getResourceId(R.styleable.Button_disable_state_bg, 0);
		}
		if (disableResourceId > 0) {
			disableState = res.getDrawable(disableResourceId);
		} else {
			disableState = normalState;
		}
		// -----------------------

		normalColor = getCurrentTextColor();// 设置正常字体颜色

		// The array is recycled and then obtained again with the same arguments, so the color
		// lookups read the same values as the background lookups did.
		a.recycle();
		res = getResources();
		a = context.obtainStyledAttributes(attrs, R.styleable.Button);

		// ------------
		// 设定颜色资源

		// 获取激活的字体颜色
		int pressedColorResId = attrs
				.getAttributeResourceValue(
						"http://schemas.android.com/apk/res/com.galmetra.android",
						"pressed_state_color", 0);
		if (pressedColorResId <= 0) {
			pressedColorResId = a.getResourceId(R.styleable.Button_pressed_state_color, 0);
		}
		if (pressedColorResId > 0) {
			pressedColor = res.getColor(pressedColorResId);
		} else {
			pressedColor = normalColor;
		}

		// 获取禁用的字体颜色
		int disableColorResId = attrs
				.getAttributeResourceValue(
						"http://schemas.android.com/apk/res/com.galmetra.android",
						"disable_state_color", 0);
		if (disableColorResId <= 0) {
			disableColorResId = a.getResourceId(R.styleable.Button_disable_state_color, 0);
		}
		if (disableColorResId > 0) {
			disableColor = res.getColor(disableColorResId);
		} else {
			disableColor = normalColor;
		}
		// ------------

		normalDrawables = getCompoundDrawables();

		// ----------------------------
		// 设定按钮左右上下图标资源
		a.recycle();
		a = context.obtainStyledAttributes(attrs, R.styleable.Button);
		// Each side is resolved on its own, so a pressed icon can be set for one side while the
		// others keep the normal icon, which may be null when that side has none.
		pressedDrawables = new Drawable[4];
		pressedDrawables[0] = loadDrawable(attrs, a,
				pressedDrawableAttrs[0], R.styleable.Button_pressed_drawable_left, normalDrawables[0]);
		pressedDrawables[1] = loadDrawable(attrs, a,
				pressedDrawableAttrs[1], R.styleable.Button_pressed_drawable_top, normalDrawables[1]);
		pressedDrawables[2] = loadDrawable(attrs, a,
				pressedDrawableAttrs[2], R.styleable.Button_pressed_drawable_right, normalDrawables[2]);
		pressedDrawables[3] = loadDrawable(attrs, a,
				pressedDrawableAttrs[3], R.styleable.Button_pressed_drawable_bottom, normalDrawables[3]);

		disableDrawables = new Drawable[4];
		disableDrawables[0] = loadDrawable(attrs, a,
				disableDrawableAttrs[0], R.styleable.Button_disable_drawable_left, normalDrawables[0]);
		disableDrawables[1] = loadDrawable(attrs, a,
				disableDrawableAttrs[1], R.styleable.Button_disable_drawable_top, normalDrawables[1]);
		disableDrawables[2] = loadDrawable(attrs, a,
				disableDrawableAttrs[2], R.styleable.Button_disable_drawable_right, normalDrawables[2]);
		disableDrawables[3] = loadDrawable(attrs, a,
				disableDrawableAttrs[3], R.styleable.Button_disable_drawable_bottom, normalDrawables[3]);
		a.recycle();
	}
	
	/**
	 * Resolves one drawable by trying the raw namespace attribute, then the styled index, then
	 * defaultValue. A resource id above 0 counts as found. For example, with pressed_drawable_top
	 * set in neither place, the result is normalDrawables[1].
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
	 * Returns true for every event, even when disabled, so a disabled button swallows touches with
	 * no click and no change of look. ACTION_DOWN shows the pressed set. ACTION_UP or
	 * ACTION_CANCEL restores the normal set, and only an UP inside 0..width by 0..height clicks.
	 * For example, on a button 100 px wide, a release at x=120 restores the look but does not
	 * click.
	 */
	public boolean onTouchEvent(android.view.MotionEvent event) {
		boolean outside = false;
		if (!disabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				applyState(true);
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				applyState(false);
				if (event.getAction() == MotionEvent.ACTION_CANCEL
						|| event.getX() < 0 || event.getX() > getWidth()
						|| event.getY() < 0 || event.getY() > getHeight()) {
					outside = true;
				}
				if (!outside) {
					performClick();
				}
				break;
			}
			default: {
				break;
			}
			}
		}
		return true;
	}

	public boolean isDisable() {
		return disabled;
	}

	/**
	 * Takes effect at once. true shows the disabled set and false shows the normal set, even while
	 * a finger is still down.
	 */
	public void setDisable(boolean disabled) {
		this.disabled = disabled;
		applyState(false);
	}

	/**
	 * The pressed flag matters only when the button is not disabled. All three properties are
	 * reset together so that no mix of two sets can remain on screen.
	 */
	private void applyState(boolean pressed) {
		if (disabled) {
			setCompoundDrawablesWithIntrinsicBounds(disableDrawables[0], disableDrawables[1],
					disableDrawables[2], disableDrawables[3]);
			setBackgroundDrawable(disableState);
			setTextColor(disableColor);
		} else {
			if (!pressed) {
				setCompoundDrawablesWithIntrinsicBounds(normalDrawables[0], normalDrawables[1],
						normalDrawables[2], normalDrawables[3]);
				setBackgroundDrawable(normalState);
				setTextColor(normalColor);
			} else {
				setCompoundDrawablesWithIntrinsicBounds(pressedDrawables[0], pressedDrawables[1],
						pressedDrawables[2], pressedDrawables[3]);
				setBackgroundDrawable(pressedState);
				setTextColor(pressedColor);
			}
		}
	}

	public Drawable getNormalState() {
		return normalState;
	}

	/**
	 * These setters only store the value. The new value appears at the next applyState, triggered
	 * by a touch or by setDisable.
	 */
	public void setNormalState(Drawable normalState) {
		this.normalState = normalState;
	}

	public Drawable getDisableState() {
		return disableState;
	}

	public void setDisableState(Drawable disableState) {
		this.disableState = disableState;
	}

	public Drawable getPressedState() {
		return pressedState;
	}

	public void setPressedState(Drawable pressedState) {
		this.pressedState = pressedState;
	}

	public int getNormalColor() {
		return normalColor;
	}

	public void setNormalColor(int normalColor) {
		this.normalColor = normalColor;
	}

	public int getDisableColor() {
		return disableColor;
	}

	public void setDisableColor(int disableColor) {
		this.disableColor = disableColor;
	}

	public int getPressedColor() {
		return pressedColor;
	}

	public void setPressedColor(int pressedColor) {
		this.pressedColor = pressedColor;
	}

}
