/*
 * Gson-backed JSON encoder and decoder that reads and writes dates as yyyy-MM-dd HH:mm:ss.
 */
package com.galmetra.soa.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * 类描述：JSON 编解码器，按属性名映射，日期格式 yyyy-MM-dd HH:mm:ss<br>
 */
public class JsonCodec {

	private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	public String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public Object toObject(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public Object toObject(String json) {
		// With Object.class, Gson returns maps, lists, strings, booleans and numbers as Double.
		return gson.fromJson(json, Object.class);
	}
}
