/*
 * Formats dates either as a plain day or as a relative age for display. A null date gives an empty
 * string.
 */
package com.galmetra.android.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：日期工具类<br>
 */
public class DateUtils {

	/**
	 * 格式化为 yyyy-MM-dd
	 */
	public static String format(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 格式化为距今的时间：刚刚、N分钟前、今天 HH:mm、MM-dd HH:mm、yyyy-MM-dd HH:mm
	 */
	public static String formatDateSpace(Date date) {
		if (date == null) {
			return "";
		}
		// Counts whole minutes, truncated; a future date gives a negative count and so "刚刚".
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		}
		// Day-of-year is compared only after the years match, so a time over an hour old from
		// yesterday falls through to "MM-dd HH:mm".
		if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
			return "今天 " + new SimpleDateFormat("HH:mm").format(date);
		}
		return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}
}
