/*
 * Uploads text fields and files to a URL as one multipart/form-data POST and returns the server's
 * reply. The list-based send opens an HttpURLConnection and writes the body in a fixed order:
 * writeParams for the text fields, writeFiles for each FormFile, then the closing delimiter. It
 * reads the reply with readAll only on HTTP 200. The single-file send wraps that call and extracts
 * the storedFileId value from a JSON reply, while closeConnection releases the streams and
 * connection in a finally block.
 */
package com.galmetra.service.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceUpload {

    private static final String BOUNDARY = "---7d4a6d158c9";
    /**
     * Delimiter line written before each file part. It equals "--" followed by BOUNDARY, as
     * multipart bodies require, and the closing line appends a further "--".
     */
    private static final String HEADER = "-----7d4a6d158c9";

    public static String send(String url, FormFile file) {
        List<FormFile> files = new ArrayList<FormFile>();
        files.add(file);
        byte[] res = send(url, null, files);
        if (res == null) {
            return null;
        } else {
            try {
                String result = new String(res, "UTF-8");
                // Keeps the span from the first { to the last }, so any text around the JSON is
                // dropped. If either brace is missing, indexOf gives -1 and substring throws,
                // which the catch turns into null.
                result = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
                Map<?, ?> map = (Map<?, ?>) ServiceJsonUtil.toObject(result);
                // An absent key yields null. A parse result that is not a Map, or a value that is
                // not a String, throws ClassCastException and also ends in null.
                return (String) map.get("storedFileId");
            } catch (Exception e) {
                Log.w(ServiceUpload.class.getName(), "Format result failed:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Returns the raw response body on HTTP 200. It returns null for a null url or any exception,
     * and also for any other status code, because result is then never assigned.
     */
    public static byte[] send(String url, Map<String, String> params, List<FormFile> files) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = null;
        URL u = null;
        byte[] result = null;
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            out = conn.getOutputStream();
            // Parts must all be written before the closing delimiter below, or the server would
            // see a truncated body.
            writeParams(out, params);
            writeFiles(out, files);
            sb = new StringBuilder();
            sb.append(HEADER).append("--").append("\r\n");
            out.write(sb.toString().getBytes("UTF-8"));
            out.flush();
            // Asking for the status completes the request and reads the response headers.
            if (conn.getResponseCode() == 200) {
                in = conn.getInputStream();
                result = readAll(in);
            }
        } catch (Exception e) {
            Log.e(ServiceUpload.class.getName(), "Upload file failed" + e.getMessage());
            return null;
        } finally {
            // Each close sits in its own try. A null stream, such as in when the status was not
            // 200, therefore only logs a warning, and the remaining resources are still released.
            closeConnection(conn, out, in);
        }
        return result;

    }

    private static void closeConnection(HttpURLConnection conn, OutputStream out, InputStream in) {
        try {
            out.close();
        } catch (Exception e) {
            Log.w(ServiceUpload.class.getName(), "Close upload file output stream failed!");
        }
        try {
            in.close();
        } catch (Exception e) {
            Log.w(ServiceUpload.class.getName(), "Close upload file input stream failed!");
        }
        try {
            conn.disconnect();
        } catch (Exception e) {
            Log.w(ServiceUpload.class.getName(), "Close upload connection  failed!");
        }
    }

    /**
     * Copies the stream in 512-byte chunks until read returns -1. An empty stream gives an empty
     * array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        byte[] buff = new byte[512];
        int len = -1;
        while ((len = in.read(buff)) != -1) {
            r.write(buff, 0, len);
        }
        return r.toByteArray();
    }

    /**
     * Each part is a delimiter line, a disposition header with form name and file name, a content
     * type, a blank line, the data and a trailing CRLF.
     */
    private static void writeFiles(OutputStream out, List<FormFile> files) throws IOException {
        if (files == null) {
            return;
        }
        for (FormFile file : files) {
            StringBuilder sb = new StringBuilder();
            sb.append(HEADER).append("\r\n");
            sb.append("Content-Disposition: form-data;").append("name=\"").append(file.formName).append("\";")
                    .append("filename=\"").append(file.fileName).append("\"\r\n");
            sb.append("Content-Type: ").append(file.contentType).append("\r\n\r\n");
            out.write(sb.toString().getBytes("UTF-8"));
            // The data can be a byte array, written whole, or an InputStream, copied chunk by
            // chunk to its end. Anything else is written as its toString in UTF-8, and null data
            // throws NullPointerException there.
            if (file.data instanceof byte[]) {
                byte[] bytes = (byte[]) file.data;
                out.write(bytes, 0, bytes.length);
            } else if (file.data instanceof InputStream) {
                byte[] bytes = new byte[512];
                int len = -1;
                InputStream in = (InputStream) file.data;
                while ((len = in.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }
            } else {
                byte[] bytes = file.data.toString().getBytes("UTF-8");
                out.write(bytes, 0, bytes.length);
            }
            // Ends the part so the next delimiter starts on its own line.
            out.write("\r\n".getBytes());
        }
    }

    /**
     * Buffers every field into one string before a single write. Each field gets a delimiter, a
     * disposition header, a blank line and its value, and a null value appears as the text "null".
     */
    private static void writeParams(OutputStream out, Map<String, String> params) throws IOException {
        if (params == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; " + "name=\"" + entry.getKey() + "\"\r\n\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        out.write(sb.toString().getBytes("UTF-8"));
    }

    /**
     * 以post基础形式来提交的文件表单Bean对象
     */
    public static class FormFile {

        public static final String IMAGE_TYPE = "image/*";
        public static final String FILE_TYPE = "application/octet-stream";

        /**
         * Only contentType is preset. The caller must fill formName, fileName and data before
         * passing it to send.
         */
        public static final FormFile getFileForm() {
            FormFile file = new FormFile();
            file.contentType = FILE_TYPE;
            return file;
        }

        public static final FormFile getImageForm() {
            FormFile file = new FormFile();
            file.contentType = IMAGE_TYPE;
            return file;
        }

        public String formName;
        public String fileName;
        public Object data;
        public String contentType;

    }
}
