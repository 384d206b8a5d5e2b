/* Stand-in for the app's server: the Els module's calls (see StubServer). */
package com.galmetra.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Courses: the user's enrolled courses with their sections, and the study progress the devices report.
 * State: a copy of the "els" seed key: courses (with sections), enrolments (userId → courseIds), progress
 * (userId → courseId → {studyRate, complete: [scoId]}). Media (cover images, section videos, lecture pages) are
 * made from the course data, at the URLs the sync answer gives.
 */
public class ElsCalls {

    /** Each server's els state, and the Range headers its video downloads were asked with ("-" for none). */
    private static final Map<StubServer, JsonObject> STATE = new WeakHashMap<>();
    private static final Map<StubServer, List<String>> RANGES = new WeakHashMap<>();
    /** Servers whose course calls and media are down (answer 503), as when the server can't be reached. */
    private static final Map<StubServer, Boolean> DOWN = new WeakHashMap<>();

    /** Pause between 8 KB chunks of a video, so a download takes a few seconds (it shows progress and can be paused by a typed command). */
    static final long CHUNK_PAUSE_MS = 100;

    static void register(StubServer server) {
        JsonObject state = server.seed("els");
        if (!state.has("progress")) state.add("progress", new JsonObject());
        synchronized (STATE) {
            STATE.put(server, state);
            RANGES.put(server, Collections.synchronizedList(new ArrayList<>()));
            DOWN.remove(server);
        }
        server.json("/ps/els/ElsService.syncUserCourses.do", req -> {
            if (down(server)) throw new IllegalStateException("course service down");
            return sync(server, state, req.p("userId"), req.p("coursesJson"));
        });
        server.raw("/els/", ex -> media(server, state, ex));
    }

    /** Takes the course calls and media down (503) or brings them back. */
    public static void setDown(StubServer server, boolean down) {
        synchronized (STATE) {
            DOWN.put(server, down);
        }
    }

    private static boolean down(StubServer server) {
        synchronized (STATE) {
            return Boolean.TRUE.equals(DOWN.get(server));
        }
    }

    /** The Range headers of the video requests so far, in order ("-" when a request had none). */
    public static List<String> ranges(StubServer server) {
        synchronized (STATE) {
            return new ArrayList<>(RANGES.get(server));
        }
    }

    /** The progress the server holds for a user's course: {studyRate, complete: [scoId]}, or null. */
    public static JsonObject progress(StubServer server, String userId, String courseId) {
        JsonObject state;
        synchronized (STATE) {
            state = STATE.get(server);
        }
        synchronized (state) {
            JsonObject user = state.getAsJsonObject("progress").getAsJsonObject(userId);
            return user == null || !user.has(courseId) ? null : user.getAsJsonObject(courseId).deepCopy();
        }
    }

    /**
     * Stores the device's progress (studyRate per course, completion per section; never lowered) and answers the
     * user's complete course list with the stored progress. No user: an empty answer (the client changes nothing).
     */
    private static Object sync(StubServer server, JsonObject state, String userId, String coursesJson) {
        if (userId == null || userId.isEmpty()) return null;
        synchronized (state) {
            List<String> enrolled = enrolled(state, userId);
            JsonObject progress = state.getAsJsonObject("progress");
            if (!progress.has(userId)) progress.add(userId, new JsonObject());
            JsonObject mine = progress.getAsJsonObject(userId);
            if (coursesJson != null && !coursesJson.trim().isEmpty()) {
                for (JsonElement e : JsonParser.parseString(coursesJson).getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    String courseId = str(c, "courseId");
                    if (courseId == null || !enrolled.contains(courseId)) continue;
                    JsonObject p = mine.has(courseId) ? mine.getAsJsonObject(courseId) : new JsonObject();
                    if (!p.has("complete")) p.add("complete", new JsonArray());
                    if (c.has("studyRate") && !c.get("studyRate").isJsonNull()) {
                        float rate = c.get("studyRate").getAsFloat();
                        if (!p.has("studyRate") || p.get("studyRate").getAsFloat() < rate) p.addProperty("studyRate", rate);
                    }
                    if (c.has("courseScos") && c.get("courseScos").isJsonArray()) {
                        for (JsonElement s : c.getAsJsonArray("courseScos")) {
                            JsonObject sco = s.getAsJsonObject();
                            String scoId = str(sco, "scoId");
                            boolean done = sco.has("studyComplete") && !sco.get("studyComplete").isJsonNull()
                                    && sco.get("studyComplete").getAsBoolean();
                            if (done && scoId != null && !contains(p.getAsJsonArray("complete"), scoId)) {
                                p.getAsJsonArray("complete").add(scoId);
                            }
                        }
                    }
                    mine.add(courseId, p);
                }
            }
            List<Object> out = new ArrayList<>();
            for (JsonElement e : state.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (enrolled.contains(str(c, "courseId"))) out.add(course(server, userId, c, mine.getAsJsonObject(str(c, "courseId"))));
            }
            return out;
        }
    }

    private static Map<String, Object> course(StubServer server, String userId, JsonObject c, JsonObject p) {
        String courseId = str(c, "courseId");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", userId + "-" + courseId);
        out.put("courseId", courseId);
        out.put("courseName", str(c, "courseName"));
        out.put("coursePeriod", c.get("coursePeriod").getAsFloat());
        out.put("score", c.get("score").getAsFloat());
        out.put("studyRate", p != null && p.has("studyRate") ? p.get("studyRate").getAsFloat() : 0f);
        out.put("teacher", str(c, "teacher"));
        out.put("categoryName", str(c, "categoryName"));
        out.put("courseImgUrl", server.root() + "/els/cover/" + courseId + ".png");
        List<Object> scos = new ArrayList<>();
        int order = 0;
        for (JsonElement e : c.getAsJsonArray("scos")) {
            JsonObject s = e.getAsJsonObject();
            String scoId = str(s, "scoId");
            Map<String, Object> sco = new LinkedHashMap<>();
            sco.put("id", userId + "-" + scoId);
            sco.put("scoId", scoId);
            sco.put("courseId", courseId);
            sco.put("scoName", str(s, "scoName"));
            sco.put("isChapter", false);
            sco.put("showOrder", (float) ++order);
            sco.put("vedioUrl", server.root() + "/els/media/" + scoId + ".mp4");
            sco.put("vedioSize", s.get("videoSize").getAsLong());
            sco.put("lectureUrl", server.root() + "/els/lecture/" + scoId + ".html");
            sco.put("lecture", str(s, "lecture"));
            sco.put("studyComplete", p != null && contains(p.getAsJsonArray("complete"), scoId));
            scos.add(sco);
        }
        out.put("courseScos", scos);
        return out;
    }

    /** /els/cover/COURSE.png, /els/media/SCO.mp4 (Content-Length, Range → 206), /els/lecture/SCO.html. */
    private static void media(StubServer server, JsonObject state, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (down(server)) {
            StubServer.send(ex, 503, "text/plain", new byte[0]);
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String key = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        JsonObject course = null, sco = null;
        synchronized (state) {
            for (JsonElement e : state.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (key.equals(str(c, "courseId"))) course = c;
                for (JsonElement s : c.getAsJsonArray("scos")) {
                    if (key.equals(str(s.getAsJsonObject(), "scoId"))) sco = s.getAsJsonObject();
                }
            }
        }
        if (path.startsWith("/els/cover/") && course != null) {
            StubServer.send(ex, 200, "image/png", cover(str(course, "courseName")));
        } else if (path.startsWith("/els/lecture/") && sco != null) {
            String html = "<html><head><meta charset=\"UTF-8\"><title>" + str(sco, "scoName") + "</title></head><body><h3>"
                    + str(sco, "scoName") + "</h3><p>" + str(sco, "lecture") + "</p></body></html>";
            StubServer.send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/els/media/") && sco != null) {
            video(server, ex, sco.get("videoSize").getAsLong());
        } else {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The byte at offset i of every section video (a fixed pattern; the first bytes are not zero). */
    public static byte videoByte(long i) {
        return (byte) (i * 31 + 7);
    }

    private static void video(StubServer server, HttpExchange ex, long size) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        synchronized (STATE) {
            RANGES.get(server).add(range == null ? "-" : range);
        }
        long from = 0, to = size - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = Long.parseLong(r[0].trim());
            if (r.length > 1 && !r[1].trim().isEmpty()) to = Math.min(Long.parseLong(r[1].trim()), size - 1);
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                StubServer.send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream os = ex.getResponseBody()) {
            byte[] buf = new byte[8192];
            for (long at = from; at <= to; ) {
                int n = (int) Math.min(buf.length, to - at + 1);
                for (int k = 0; k < n; k++) buf[k] = videoByte(at + k);
                os.write(buf, 0, n);
                os.flush();
                at += n;
                try {
                    Thread.sleep(CHUNK_PAUSE_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } catch (IOException e) {
            // the client stopped reading (a paused download)
        }
    }

    /** A small cover picture: a coloured card with the course name's first letter. */
    private static byte[] cover(String title) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3d9ae8 ^ (title.hashCode() & 0x3f3f3f)));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillOval(50, 30, 60, 60);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private static List<String> enrolled(JsonObject state, String userId) {
        List<String> ids = new ArrayList<>();
        JsonObject enrolments = state.getAsJsonObject("enrolments");
        if (enrolments != null && enrolments.has(userId)) {
            for (JsonElement e : enrolments.getAsJsonArray(userId)) ids.add(e.getAsString());
        }
        return ids;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
