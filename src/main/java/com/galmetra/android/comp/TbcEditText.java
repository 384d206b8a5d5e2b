/*
 * An EditText that caps its maximum width at the first non-zero width it measures, so longer text
 * later cannot widen it.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TbcEditText extends EditText {

	private int initialWidth = 0;

	public TbcEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TbcEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TbcEditText(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Fix the maximum width to the first measured width
		if (0 == initialWidth) {
			initialWidth = getMeasuredWidth();
			setMaxWidth(initialWidth);
		}
	}

}
