/*
 * Holds per-client request state: a base URL, a cookie map, a parameter map, and a parameter-name
 * prefix and suffix that can be replaced per instance. Callers fill the maps through addCookie and
 * addParameter, or through the returned maps directly. getParamList then turns the parameter map
 * into HttpClient name-value pairs, passing strings through unchanged and sending every other
 * value through ServiceJsonUtil.toJson.
 */
package com.galmetra.service.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Description: 客户服务上下文，提供Cookie和参数管理
 */
public class ServiceContext {

    /**
     * URL分隔符
     */
    public final static String URL_SEPARATOR = "/";

    /**
     * 参数名称前缀，用于完成类型参数传递
     */
    public static final String DEF_PARAM_NAME_PREFIX = "param[";

    /**
     * 参数名称后缀，用于完成类型参数传递
     */
    public static final String DEF_PARAM_NAME_SUBFIX = "]";

    private String paramPrefix = DEF_PARAM_NAME_PREFIX;
    private String paramSubfix = DEF_PARAM_NAME_SUBFIX;

    private String baseUrl;

    /**
     * Cookie 映射
     */
    private final Map<String, Object> cookies = new HashMap<String, Object>();

    /**
     * 参数映射
     */
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    public String getParamPrefix() {
        return paramPrefix;
    }

    public void setParamPrefix(String paramPrefix) {
        this.paramPrefix = paramPrefix;
    }

    public String getParamSubfix() {
        return paramSubfix;
    }

    public void setParamSubfix(String paramSubfix) {
        this.paramSubfix = paramSubfix;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns the live map rather than a copy, so edits made through it change this context's
     * cookies.
     */
    public Map<String, Object> getCookies() {
        return cookies;
    }

    /**
     * Also returns the live map, so entries added here appear in the next getParamList result.
     */
    public Map<String, Object> getParameters() {
        return parameters;
    }

    /**
     * 向Cookie增加属性
     *
     * @param key
     * @param value
     */
    public void addCookie(String key, Object value) {
        // A repeated key replaces the earlier value; HashMap also permits a null key.
        cookies.put(key, value);
    }

    /**
     * 向Parameters 增加属性
     *
     * @param key
     * @param value
     */
    public void addParameter(String key, Object value) {
        parameters.put(key, value);
    }

    /**
     * 获得Http参数值
     *
     * @return
     */
    public List<BasicNameValuePair> getParamList() {
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        String value;
        // Pair order follows HashMap iteration, so it is unspecified and may change as entries are
        // added.
        for (Map.Entry<String, Object> param : this.parameters.entrySet()) {
            String key = param.getKey();
            Object objValue = param.getValue();

            // Only String values skip conversion; a null value fails instanceof and goes to
            // toJson. For example, an Integer 5 is passed to toJson instead of toString.
            if (objValue instanceof String) {
                value = objValue.toString();
            } else {
                value = ServiceJsonUtil.toJson(objValue);
            }
            paramList.add(new BasicNameValuePair(key, value));
        }
        return paramList;
    }
}
