/*
 * Sends JSON encoding and decoding to ServiceJsonUtil, so app data uses the same JSON form as
 * service calls.
 */
package com.galmetra.android.common.util;

import com.galmetra.service.util.ServiceJsonUtil;

/**
 * 类描述：JSON工具类(与服务调用使用同一编码)<br>
 */
public class JsonUtil {

	public static String toJson(Object obj) {
		return ServiceJsonUtil.toJson(obj);
	}

	public static <T> T toObject(String json, Class<T> clazz) {
		return ServiceJsonUtil.toObject(json, clazz);
	}
}
