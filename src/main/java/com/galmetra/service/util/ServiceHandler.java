/*
 * Turns each call on a service proxy into an HTTP request and converts the JSON reply into the
 * method's declared return type. invoke builds the URL from the context's base URL plus the
 * interface and method names, or their ServiceInterface and ServiceMethod annotations. It then
 * gathers parameters in getRequestParameters and picks GET or POST in getHttpMethod. Arguments are
 * split into plain form pairs and JSON-encoded pairs, and bean arguments are flattened into dotted
 * names. A context must be set before any call, and every failure is logged and surfaces to the
 * caller as null.
 */
package com.galmetra.service.util;

import android.util.Log;

import com.galmetra.android.common.util.StringUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 客户服务调用类，普通JAVA类通过该特殊的Java类实现各种远程回调
 */
public class ServiceHandler implements InvocationHandler {

    /**
     * 服务上下文
     */
    private ServiceContext context;

    /**
     * 结果回调接口
     */
    private ServiceCallback resultCallback;

    public ServiceHandler() {

    }

    public ServiceHandler(ServiceContext sctx) {
        this.context = sctx;
    }

    public ServiceContext getContext() {
        return context;
    }

    public void setContext(ServiceContext context) {
        this.context = context;
    }

    public ServiceCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(ServiceCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] request) {

        try {

            // Thrown here and caught below, so a missing context reaches the caller only as a null
            // result.
            if (context == null) {
                throw new RuntimeException("You must set service context!");
            }

            String baseUrl = context.getBaseUrl();
            String defSegment = "";

            Class<?> pclass = proxy.getClass();

            // Exactly one proxied interface is required, because the URL and HTTP method are
            // derived from it; an empty interface array fails at infcs[0] and also ends in null.
            if (!Proxy.isProxyClass(pclass))
                throw new RuntimeException("Only proxy object support");

            Class<?>[] infcs = pclass.getInterfaces();

            if (infcs == null || infcs.length > 1)
                throw new RuntimeException("Proxy should only delegate one interface.");

            Class<?> infClass = infcs[0];

            String url = "";
            String serviceName = "";

            // Example: base B, @ServiceInterface("user") and a method with @ServiceMethod("info")
            // give B + URL_SEPARATOR + "user" + seperator + "info". A leading separator in the
            // value is not doubled.
            if (infClass.isAnnotationPresent(ServiceInterface.class)) {
                ServiceInterface si = infClass.getAnnotation(ServiceInterface.class);
                serviceName = si.value();
                url = baseUrl;
                if (!serviceName.startsWith(ServiceContext.URL_SEPARATOR))
                    url += ServiceContext.URL_SEPARATOR;

                url += serviceName;
                defSegment = si.seperator();

            } else {
                // Without the annotation the simple interface name becomes the path, and
                // URL_SEPARATOR is used before the method name.
                serviceName = infClass.getSimpleName();
                url = baseUrl + ServiceContext.URL_SEPARATOR + serviceName;
                defSegment = ServiceContext.URL_SEPARATOR;
            }

            String mName = method.getName();
            // An empty ServiceMethod value falls back to the Java method name.
            if (method.isAnnotationPresent(ServiceMethod.class)) {
                ServiceMethod mi = method.getAnnotation(ServiceMethod.class);

                if (mi != null && StringUtils.isNotEmpty(mi.value())) {
                    url += defSegment + mi.value();
                } else {
                    url += defSegment + mName;
                }

            } else {
                url += defSegment + mName;
            }

            ServicePair<List<NameValuePair>> params = getRequestParameters(method, request);

            // Http 服务请求
            HttpResponse response = ServiceUtil.doHttpRequest(url, getHttpMethod(proxy, method), context,
                    params);

            // 处理结果
            Object responseData = response == null ? null : parseResponse(method, response);

            // No response, or an empty body, gives null instead of an exception.
            return responseData;

        } catch (Throwable e) {
            // Every Throwable is caught, so any runtime error in building or sending the request
            // reaches the caller only as null.
            Log.e(ServiceHandler.class.getName(), e.getMessage(), e);
        }
        return null;
    }

    /**
     * 解析服务器返回的消息
     *
     * @param method
     * @param response
     * @return
     */
    private Object parseResponse(Method method, HttpResponse response) {

        if (method == null || response == null)
            return null;

        // The whole body is read into memory and decoded as UTF-8 below.
        byte[] bytes = ServiceUtil.getByteArrayResult(response);

        if (bytes == null || bytes.length == 0)
            return null;

        Object gres = null;
        Type type = method.getGenericReturnType();

        try {
            String jsonRes = new String(bytes, "UTF-8");
            // The generic return type, for example List<User> rather than List, is passed to the
            // codec so that element types are kept.
            gres = ServiceJsonUtil.toObject(jsonRes, type);

            // The callback may replace the parsed object; whatever it returns is what the proxy
            // call returns.
            if (resultCallback != null) {
                gres = this.resultCallback.callback(gres);
            }

            ServiceUtil.showHttpResult(response, jsonRes);

        } catch (Exception e) {
            Log.e(ServiceHandler.class.getName(), e.getMessage(), e);
            gres = null;
        }

        return gres;
    }

    /**
     * 获得参数
     *
     * @param method
     * @param request
     * @return
     */
    public ServicePair<List<NameValuePair>> getRequestParameters(Method method, Object[] request) {

        // Two lists are kept because JSON-encoded parameters must be sent apart from plain form
        // pairs; they are returned together as one ServicePair.
        List<NameValuePair> jsonValuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> httpValuePairs = new ArrayList<NameValuePair>();

        Annotation[][] packageAnnotations = method.getParameterAnnotations();
        Annotation[] annotations = null;
        boolean json = false;

        // 无参数的方法, 代理传入的参数数组为 null
        for (int i = 0; request != null && i < request.length; i++) {
            Object oa = request[i];

            // Null arguments are skipped entirely, so they send no parameter. The default name is
            // prefix + index + suffix; with prefix "p" and an empty suffix, the third argument is
            // "p2".
            if (oa == null)
                continue;

            // 默认参数名
            String pn = context.getParamPrefix() + i + context.getParamSubfix();

            annotations = packageAnnotations[i];

            json = false;
            // The first ServiceParameter on the argument sets its name and chooses JSON encoding.
            for (Annotation a : annotations) {
                if (a instanceof ServiceParameter) {
                    ServiceParameter pi = (ServiceParameter) a;
                    pn = pi.value();
                    json = pi.asJson();
                    break;
                }
            }

            // 以JSON方式传递参数
            if (json) {
                // A JSON argument is encoded as a whole and never flattened, even if it is a
                // simple type.
                String objJson = ServiceJsonUtil.toJson(oa);
                jsonValuePairs.add(new BasicNameValuePair(pn, objJson));

                continue;
            }

            // Boxed primitives and String become a single pair; any other type returns null and is
            // flattened field by field.
            String paraStr = toSimpleString(oa);

            // 简单类型参数的处理
            if (paraStr != null) {
                httpValuePairs.add(new BasicNameValuePair(pn, paraStr));
                continue;
            }

            // 复杂类型参数采用JAVABEAN方式展开
            getComplexHttpParameters(httpValuePairs, oa, pn);
        }

        // 追加Context 参数数组
        httpValuePairs.addAll(getContext().getParamList());

        // Context parameters are appended after all method arguments and always go into the plain
        // list.
        ServicePair<List<NameValuePair>> params = new ServicePair<List<NameValuePair>>(
                httpValuePairs, jsonValuePairs);
        return params;
    }

    /**
     * 处理复杂类型
     *
     * @param list
     * @param obj
     * @param prefix
     */
    public void getComplexHttpParameters(List<NameValuePair> list, Object obj, String prefix) {

        // Only fields declared on the object's own class are read; inherited fields are not sent.
        Class<?> cls = obj.getClass();
        Field[] fields = cls.getDeclaredFields();
        Object oa = null;

        for (Field f : fields) {
            f.setAccessible(true);
            int md = f.getModifiers();

            // Static, transient and final fields are skipped. setAccessible runs before this
            // check, so private fields are included.
            if (Modifier.isStatic(md) || Modifier.isTransient(md) || Modifier.isFinal(md))
                continue;

            String pn = f.getName();
            try {
                oa = f.get(obj);
            } catch (Exception e) {
                continue;
            }

            if (oa == null)
                continue;

            // Collections, maps and arrays are dropped, not expanded.
            if (oa instanceof Collection<?>
                    || oa instanceof Map<?, ?>
                    || oa.getClass().isArray()) {
                continue;
            }

            // Example: argument "p0" with name = "a" and an addr object whose city is "X" yields
            // p0.name=a and p0.addr.city=X.
            pn = prefix + "." + pn;

            String pv = toSimpleString(oa);
            if (pv != null) {
                list.add(new BasicNameValuePair(pn, pv));
            } else {
                getComplexHttpParameters(list, oa, pn);
            }
        }
    }

    /**
     * 简单对象转换成字符串
     *
     * @param v
     * @return
     */
    private static String toSimpleString(Object v) {

        // Any other type, including enums, dates and BigDecimal, returns null, which callers read
        // as a complex value.
        String s = null;
        if (v instanceof Integer) {
            s = v.toString();
        } else if (v instanceof Long) {
            s = v.toString();
        } else if (v instanceof Short) {
            s = v.toString();
        } else if (v instanceof Character) {
            s = v.toString();
        } else if (v instanceof String) {
            s = v.toString();
        } else if (v instanceof Boolean) {
            s = v.toString();
        } else if (v instanceof Byte) {
            s = v.toString();
        } else if (v instanceof Float) {
            s = v.toString();
        } else if (v instanceof Double) {
            s = v.toString();
        }

        return s;
    }

    /**
     * 获得http方法
     *
     * @param proxy
     * @param method
     * @return
     */
    public String getHttpMethod(Object proxy, Method method) {
        // GET applies when neither the method nor the interface carries an annotation.
        String httpMethod = "GET";

        // 从方法注解中获得HTTP方法
        if (method.isAnnotationPresent(ServiceMethod.class)) {
            // A method annotation always wins, even if it only has the default: an interface
            // marked POST with a plain @ServiceMethod still sends GET.
            httpMethod = method.getAnnotation(ServiceMethod.class).method();

        } else {

            // 从接口注解中获得http方法
            Class<? extends Object> cls = proxy.getClass().getInterfaces()[0];
            if (cls.isAnnotationPresent(ServiceInterface.class)) {
                httpMethod = cls.getAnnotation(ServiceInterface.class).method();
            }
        }

        return httpMethod;
    }

}
