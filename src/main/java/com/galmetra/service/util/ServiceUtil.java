/*
 * Sends GET, POST and HEAD calls through Apache HttpClient and turns their responses into bytes,
 * streams or local files. A pair of parameter lists drives each call: the first list is always
 * appended to the URL as a query string, and the second becomes a form body only for POST. Cookies
 * from the ServiceContext are copied into a fresh HttpContext per call. Every request uses a new
 * client with zero timeouts. Send failures are logged and surface as a null response, which
 * storeResult, storeFile and fetchContentLength check for instead of catching exceptions.
 */
package com.galmetra.service.util;

import android.util.Log;

import com.galmetra.android.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 远程调用的工具类
 * 
 */
public class ServiceUtil {

    // 发送HTTP请求
    public static HttpResponse doHttpRequest(String url, String method, ServiceContext context,
            ServicePair<List<NameValuePair>> nameValuePairs) {
        // The query list goes on the URL for GET and POST alike, in form encoding, so pairs a=1
        // and b="x y" add "?a=1&b=x+y".
        if (null != nameValuePairs && nameValuePairs.first != null && nameValuePairs.first.size() > 0) {
            String param = URLEncodedUtils.format(nameValuePairs.first, "UTF-8");
            url += "?" + param;
        }
        HttpResponse httpResponse = null;
        HttpUriRequest request;
        try {
            // The match is case-sensitive, so only exactly "POST" builds a post; "post", null or
            // any other value falls through to GET.
            if ("POST".equals(method)) {
                HttpPost post = new HttpPost(url);
                List<NameValuePair> entities = null != nameValuePairs ? nameValuePairs.second : null;
                // The body list is used only on this branch, so a GET silently drops it.
                if (null != nameValuePairs && nameValuePairs.second != null && nameValuePairs.second.size() > 0) {
                    post.setEntity(new UrlEncodedFormEntity(entities, "UTF-8"));
                }
                request = post;
            } else {
                request = new HttpGet(url);
            }
            showHttpRequest(url, method, context, nameValuePairs);
            // A null context here, because there are no cookies, lets the client run with its own
            // default context.
            HttpContext httpContext = fillCookies(url, context);
            httpResponse = doHttpRequest(request, httpContext);
        } catch (Exception e) {
            Log.e(ServiceUtil.class.getName(), e.getMessage(), e);
        }
        return httpResponse;
    }

    /**
     * Returns null when there are no cookies, so callers must accept a null context. Otherwise
     * every entry becomes a cookie scoped to the URL's host with path "/", so all of them go out
     * on this request.
     */
    public static HttpContext fillCookies(String url, ServiceContext context) {
        Map<String, Object> cookies = context.getCookies();
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        String domain;
        try {
            domain = new URL(url).getHost();
        } catch (MalformedURLException e) {
            Log.e(ServiceUtil.class.getName(), e.getMessage(), e);
            // A malformed URL does not abort the call; the cookies are still added with this
            // fallback domain.
            domain = "";
        }
        HttpContext httpContext = new BasicHttpContext();
        CookieStore cookieStore = new BasicCookieStore();
        for (Map.Entry<String, Object> entry : cookies.entrySet()) {
            String key = entry.getKey();
            // A null map value throws here; inside doHttpRequest that ends as a logged error and a
            // null response.
            String value = entry.getValue().toString();
            BasicClientCookie c = new BasicClientCookie(key, value);
            c.setDomain(domain);
            c.setPath("/");
            cookieStore.addCookie(c);
        }
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
        // BEST_MATCH lets HttpClient pick the cookie rules that fit the cookies held in the store.
        httpContext.setAttribute(ClientContext.COOKIE_SPEC, CookiePolicy.BEST_MATCH);
        return httpContext;
    }

    // 发送HTTP请求
    public static HttpResponse doHttpRequest(HttpUriRequest uriRequest, HttpContext context) {
        HttpResponse httpResponse = null;
        // A null request returns null without creating a client.
        if (uriRequest != null) {
            HttpParams httpParameters = new BasicHttpParams();
            // No timeout until a connection is established.
            int timeoutConnection = 0;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // No socket timeout (SO_TIMEOUT) while waiting for data.
            int timeoutSocket = 0;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient client = new DefaultHttpClient(httpParameters);
            try {
                // The response entity is left unread, so the body is still open for storeResult to
                // stream.
                httpResponse = client.execute(uriRequest, context);
            } catch (Exception e) {
                Log.e(ServiceUtil.class.getName(), e.getMessage(), e);
            }
        }
        return httpResponse;
    }

    /**
     * Yields an empty array when the response is null, not 200, or has no entity. A read failure
     * escapes as a RuntimeException from storeResult.
     */
    public static byte[] getByteArrayResult(HttpResponse httpResponse) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        storeResult(httpResponse, baos);
        return baos.toByteArray();
    }

    public static ByteArrayOutputStream getByteArrayStreamResult(HttpResponse httpResponse) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        storeResult(httpResponse, baos);
        return baos;
    }

    /**
     * 获取文件
     * @param url 文件url
     * @param context 请求上下文
     * @param loadPath 要保存到本地的路径
     * @return File 返回文件对象,.如果下载失败,则返回null
     */
    public static File storeFile(String url, ServiceContext context, String loadPath) {
        // The request is sent before the path is checked, so the invalid-path case below still
        // costs a full GET.
        HttpResponse response = doHttpRequest(url, "GET", context, null);
        // Store the file
        int index = loadPath.lastIndexOf("/");
        File file = null;
        // A path whose only slash is at position 0 returns null. With no slash (-1) the file is
        // made relative to the working directory. For "a/b/c.bin" the index is 3, so "a/b" is
        // created first.
        if (index != 0) {
            if (index > 0)
                new File(loadPath.substring(0, index)).mkdirs();
            file = new File(loadPath);
            OutputStream os = null;
            try {
                os = new FileOutputStream(file);
                storeResult(response, os);
                // A zero-length file stands for failure: a null response, a non-200 status or a
                // missing entity all write nothing.
                if (file.length() == 0) {
                    file.delete();
                    file = null;
                }
            } catch (Exception e) {
                // Catches the RuntimeException thrown by storeResult on an interrupted read, so
                // the partial file is removed.
                file.delete();
                Log.e(ServiceUtil.class.getName(), e.getMessage(), e);
                file = null;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        Log.e(ServiceUtil.class.getName(), e.getMessage(), e);
                    }
                }
            }
            return file;
        }
        return file;
    }

    /**
     * Writes only a 200 body, in 4096-byte chunks. Other statuses, a null response or a missing
     * entity write nothing and throw nothing. The caller keeps ownership of os and must close it.
     */
    public static void storeResult(HttpResponse httpResponse, OutputStream os) {
        if (os == null) {
            return;
        }
        if (null != httpResponse) {
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                if (null != entity) {
                    InputStream is = null;
                    try {
                        is = entity.getContent();
                        byte[] b = new byte[4096];
                        int i = 0;
                        while ((i = is.read(b)) != -1) {
                            os.write(b, 0, i);
                        }
                    } catch (Exception e) {
                        Log.e(ServiceUtil.class.getName(), e.getMessage(), e);
                        // 读取中断时不能当作完整的结果
                        throw new RuntimeException(e);
                    } finally {
                        // The input stream is closed even after a read failure; a failed close is
                        // only logged as a warning.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                Log.w(ServiceUtil.class.getName(), "Can't close io!", e);
                            }
                        }
                    }
                }
            }
        }
    }

    public static long fetchContentLength(String url, ServiceContext context) {
        // HEAD fetches headers alone, so the size is known without downloading the body.
        final HttpHead head = new HttpHead(url);
        long result = 0;
        HttpResponse response = doHttpRequest(head, fillCookies(url, context));
        // -1 marks a failed call or a non-200 status, while 0 means the server sent no
        // Content-Length.
        if (response == null) {
            return -1;
        }
        int status = response.getStatusLine().getStatusCode();
        if (status != 200) {
            return -1;
        }
        Header[] headers = response.getHeaders("Content-Length");
        if (headers.length > 0) {
            // Only the first header counts, so "1024" gives 1024; a non-numeric value throws
            // NumberFormatException to the caller.
            result = Long.valueOf(headers[0].getValue());
        }
        // Aborting the request releases its connection, since no body will be read.
        head.abort();
        return result;
    }

    /** 显示调用时发送的HTTP请求 */
    public static void showHttpRequest(String url, String method, ServiceContext context,
            ServicePair<List<NameValuePair>> nameValuePairs) {
        try {
            LogUtil.d(ServiceUtil.class.getName(), "开始发送远程请求，请求类型：" + method);
            // The URL already carries the query string added by doHttpRequest, so GET parameters
            // show up in this line.
            LogUtil.d(ServiceUtil.class.getName(), url);
            if(null!=nameValuePairs){
                List<NameValuePair> entities = nameValuePairs.second;
                // Errors here, such as a null method, are printed and swallowed so logging never
                // stops the request.
                if (method.equalsIgnoreCase("post")) {
                    LogUtil.d(ServiceUtil.class.getName(), "POST请求时传递的参数：" + entities);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 显示调用返回的HTTP请求结果 */
    public static void showHttpResult(HttpResponse response, String resultStr) {
        // The status stays 0 when the response or its status line is missing, so 0 in the log
        // means no response.
        Integer statusCode = 0;
        try {
            if (null != response && null != response.getStatusLine()) {
                statusCode = response.getStatusLine().getStatusCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(ServiceUtil.class.getName(), "请求返回的结果：" + resultStr);
        LogUtil.d(ServiceUtil.class.getName(), "请求返回的状态字：" + statusCode + "       请求结束！");
    }
}
