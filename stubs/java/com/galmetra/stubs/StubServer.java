/*
 * Stand-in for the app's server (which can't be had here): a small working replacement with only the
 * calls the app makes, computed from its own state (seeded from seed.json) and what the client sends.
 * Listens on 127.0.0.1; each module's calls are registered by its *Calls class.
 */
package com.galmetra.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One server call: answers an object that is sent back as JSON (null: empty body). */
    public interface Call {
        Object handle(Req req) throws Exception;
    }

    /** A request: query and form parameters, raw body and headers. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final HttpExchange exchange;

        Req(HttpExchange ex, byte[] body) {
            this.exchange = ex;
            this.path = ex.getRequestURI().getPath();
            this.body = body;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private final HttpServer http;
    private final JsonObject seed;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        registerAll();
    }

    private final java.util.List<String> paths = new java.util.ArrayList<>();
    private static StubServer shared;

    private void registerAll() {
        raw("/files/", this::serveFile);
        LoginCalls.register(this);
        ElsCalls.register(this);
        EmsCalls.register(this);
        QsmCalls.register(this);
        QaCalls.register(this);
        WbCalls.register(this);
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    /** The one server of this process, for tests (the app keeps its server address once set); state reset. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) shared = start(0);
        shared.reset();
        return shared;
    }

    /** Back to the seed state. */
    public synchronized void reset() {
        for (String p : paths) http.removeContext(p);
        paths.clear();
        registerAll();
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:PORT */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The base URL the app's ServiceManager is pointed at. */
    public String baseUrl() {
        return root() + "/ps";
    }

    /** A part of the seed data (a fresh copy of it is each server's own state). */
    public JsonObject seed(String key) {
        return seed.getAsJsonObject(key).deepCopy();
    }

    /** Registers a JSON call at an exact path. */
    public void json(String path, Call call) {
        paths.add(path);
        http.createContext(path, ex -> {
            try {
                Object result = call.handle(new Req(ex, readAll(ex.getRequestBody())));
                byte[] out = result == null ? new byte[0]
                        : (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json;charset=UTF-8", out);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** Registers a plain handler for a path prefix. */
    public void raw(String prefix, HttpHandler handler) {
        paths.add(prefix);
        http.createContext(prefix, handler);
    }

    /** Serves stubs/data/files/NAME at /files/NAME, with HTTP Range (206) for partial downloads. */
    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data;
        try (InputStream in = StubServer.class.getResourceAsStream("/files/" + name)) {
            if (in == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            data = readAll(in);
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".html") ? "text/html;charset=UTF-8"
                : name.endsWith(".png") ? "image/png" : "image/jpeg";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]);
            int to = r.length > 1 && !r[1].isEmpty() ? Math.min(Integer.parseInt(r[1]), data.length - 1) : data.length - 1;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            byte[] part = new byte[Math.max(0, to - from + 1)];
            System.arraycopy(data, from, part, 0, part.length);
            send(ex, 206, type, part);
        } else {
            send(ex, 200, type, data);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
