package com.galmetra.android.ems.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 
 *答题框
 */
public class EmsDialog extends Dialog {

	public EmsDialog(Context context, int theme) {
		super(context, theme);
	}
	public EmsDialog(Context context) {
		super(context);
	}
}
