/*
 * Null-tolerant emptiness and blankness checks on strings.
 */
package com.galmetra.android.common.util;

/**
 * 类描述：字符串工具类<br>
 */
public class StringUtils {

	/**
	 * 字符串为null或长度为0
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 字符串不为null且长度大于0
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 字符串不为null且含有非空白字符
	 */
	public static boolean isNotBlank(String str) {
		// trim strips characters up to and including space, so "  " counts as blank.
		return str != null && str.trim().length() > 0;
	}
}
