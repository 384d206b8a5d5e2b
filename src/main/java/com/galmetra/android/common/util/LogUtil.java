/*
 * Thin wrapper that sends debug messages to android.util.Log.d.
 */
package com.galmetra.android.common.util;

import android.util.Log;

/**
 * 类描述：日志工具类<br>
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
