package com.galmetra.service.util;

import com.galmetra.soa.json.JsonCodec;

import java.lang.reflect.Type;

/**
 * Description: JSON 处理工具类。
 */
public class ServiceJsonUtil {

    private static final JsonCodec codec = new JsonCodec();

    public static JsonCodec getJsonutil() {
        return codec;
    }

    /**
     * Transfer the object to json sting
     *
     * @param data
     * @return
     */
    public static String toJson(Object data) {
        return codec.toJson(data);
    }

    /**
     * Transfer the json string to object
     *
     * @param json
     * @param type
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(String json, Type type) {
        return (T) codec.toObject(json, type);
    }

    /**
     * Transfer the json string to object
     *
     * @param json
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(String json) {
        return (T) codec.toObject(json);
    }

}
