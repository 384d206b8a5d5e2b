/* Stand-in for the app's server: the Wb (micro-blog) module's calls (see StubServer), and the file server's picture upload. */
package com.galmetra.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class WbCalls {

    static final String P = "/ps/wb/WbService/";
    /** The file server: the client posts a picture here (multipart, field "file") and gets its storedFileId. */
    static final String UPLOAD = "/sf-server/file/uploadFile";
    /** Where a stored picture is served: FILES + storedFileId. */
    static final String FILES = "/sf-server/file/get/";

    private static final Map<StubServer, W> STATE = new WeakHashMap<>();

    /** State: the "wb" seed key (users with the ids they follow, topics with followers, blogs, comments). */
    static void register(StubServer server) {
        JsonObject st = server.seed("wb");
        JsonObject login = server.seed("login");
        Map<String, byte[]> stored = new ConcurrentHashMap<>();
        W w = new W(server, st, login);
        synchronized (STATE) {
            STATE.put(server, w);
        }

        server.json(P + "index", req -> w.page(req, b -> {
            String me = req.p("userId");
            return me != null && (me.equals(str(b, "createBy")) || w.following(me).contains(str(b, "createBy")));
        }));
        server.json(P + "loadBlog", req -> {
            JsonObject b = w.blog(req.p("blogId"));
            return b == null ? null : w.blogOut(b, req.p("userId"), true);
        });
        server.json(P + "loadComments", req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : w.sorted(st.getAsJsonArray("comments"), c -> str(c, "blogId").equals(req.p("blogId")))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("commentId", str(c, "commentId"));
                o.put("blogId", str(c, "blogId"));
                o.put("content", str(c, "content"));
                o.put("createBy", str(c, "createBy"));
                o.put("createTime", str(c, "createTime"));
                o.put("nickName", str(w.user(str(c, "createBy")), "nickName"));
                rows.add(o);
            }
            return page(req, rows);
        });
        server.json(P + "forwardBlog", req -> w.forwardOrComment(req, true));
        server.json(P + "commentBlog", req -> w.forwardOrComment(req, false));
        server.json(P + "collectBlog", req -> {
            JsonObject b = w.blog(req.p("blogId"));
            String me = req.p("userId");
            if (b == null || me == null) return state(false);
            synchronized (w) {
                setMember(arr(b, "collectedBy"), me, "true".equals(req.p("collected")));
            }
            return state(true);
        });
        server.json(P + "publishBlog", req -> {
            String me = req.p("userId");
            JsonObject in = req.p("blog") == null ? null : JsonParser.parseString(req.p("blog")).getAsJsonObject();
            if (in == null || me == null || !text(str(in, "content"))) return state(false);
            JsonObject b = w.newBlog(me, str(in, "content"), str(in, "clientType"));
            String fileId = str(in, "storefileId");
            if (fileId != null) {
                if (!stored.containsKey(fileId)) return state(false);
                b.addProperty("picture", FILES + fileId);
                b.addProperty("smallPicture", FILES + fileId);
            }
            synchronized (w) {
                String topics = str(in, "topic");
                for (String t : topics == null ? new String[0] : topics.split("[,，]")) {
                    if (!t.trim().isEmpty()) arr(b, "topics").add(w.topicByTitle(t.trim()));
                }
                st.getAsJsonArray("blogs").add(b);
            }
            return state(true);
        });
        server.json(P + "blogSearch", req -> {
            String q = lower(req.p("search"));
            return w.page(req, b -> q.isEmpty() || lower(str(b, "content")).contains(q)
                    || lower(str(w.user(str(b, "createBy")), "nickName")).contains(q));
        });
        server.json(P + "userSearch", req -> {
            String q = lower(req.p("search"));
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("users")) {
                if (q.isEmpty() || lower(str(e.getAsJsonObject(), "nickName")).contains(q)) rows.add(w.userOut(e.getAsJsonObject(), req.p("userId")));
            }
            return page(req, rows);
        });
        server.json(P + "topicList", req -> page(req, w.topicsOut(t -> true)));
        server.json(P + "topicFollowed", req -> {
            JsonObject t = w.topic(req.p("topicId"));
            if (t == null) return state(false);
            Map<String, String> out = state(true);
            out.put("followed", String.valueOf(has(arr(t, "followers"), req.p("userId"))));
            return out;
        });
        server.json(P + "followTopic", req -> {
            JsonObject t = w.topic(req.p("topicId"));
            if (t == null || req.p("userId") == null) return state(false);
            synchronized (w) {
                setMember(arr(t, "followers"), req.p("userId"), "true".equals(req.p("follow")));
            }
            return state(true);
        });
        server.json(P + "loadBlogForTopic", req -> w.page(req, b -> has(arr(b, "topics"), req.p("topicId"))));
        server.json(P + "loadUserDetailByNickName", req -> {
            JsonObject u = req.p("anotherUserId") != null ? w.user(req.p("anotherUserId")) : null;
            if (u == null && req.p("nickName") != null) {
                for (JsonElement e : st.getAsJsonArray("users")) {
                    if (req.p("nickName").equals(str(e.getAsJsonObject(), "nickName"))) u = e.getAsJsonObject();
                }
            }
            return u == null ? null : w.statistics(u, req.p("userId"));
        });
        server.json(P + "followUser", req -> {
            String me = req.p("userId"), other = req.p("anotherUserId");
            if (me == null || other == null || me.equals(other) || w.user(me) == null || w.user(other) == null) return Boolean.FALSE;
            synchronized (w) {
                setMember(arr(w.user(me), "following"), other, "true".equals(req.p("follow")));
            }
            return Boolean.TRUE;
        });
        server.json(P + "loadFans", req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("users")) {
                if (has(arr(e.getAsJsonObject(), "following"), req.p("anotherUserId"))) rows.add(w.userOut(e.getAsJsonObject(), req.p("userId")));
            }
            return page(req, rows);
        });
        server.json(P + "loadFollowedUser", req -> {
            List<Object> rows = new ArrayList<>();
            for (String id : w.following(req.p("anotherUserId"))) rows.add(w.userOut(w.user(id), req.p("userId")));
            return page(req, rows);
        });
        server.json(P + "loadUserBlog", req -> w.page(req, b -> str(b, "createBy").equals(req.p("anotherUserId"))));
        server.json(P + "loadUserTopic", req -> page(req, w.topicsOut(t -> has(arr(t, "followers"), req.p("anotherUserId")))));
        server.json(P + "loadFavoriteBlog", req -> w.page(req, b -> has(arr(b, "collectedBy"), req.p("userId"))));

        // the file server: stores the uploaded picture and answers its id; then serves it
        server.raw(UPLOAD, ex -> {
            byte[] data = filePart(ex.getRequestHeaders().getFirst("Content-Type"), StubServer.readAll(ex.getRequestBody()));
            if (data == null || data.length == 0) {
                StubServer.send(ex, 400, "text/plain", new byte[0]);
                return;
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            stored.put(id, data);
            StubServer.send(ex, 200, "text/plain;charset=UTF-8", ("{\"storedFileId\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
        });
        server.raw(FILES, ex -> {
            byte[] data = stored.get(ex.getRequestURI().getPath().substring(FILES.length()));
            StubServer.send(ex, data == null ? 404 : 200, "image/png", data == null ? new byte[0] : data);
        });
    }

    /** Publishes an original blog of that user from another module (a Q&A share); false for an unknown user. */
    static boolean publish(StubServer server, String userId, String content) {
        W w;
        synchronized (STATE) {
            w = STATE.get(server);
        }
        synchronized (w) {
            if (w.user(userId) == null) return false;
            w.st.getAsJsonArray("blogs").add(w.newBlog(userId, content, "ANDROID_PHONE"));
            return true;
        }
    }

    /** The state and what the calls compute from it. */
    static final class W {
        final StubServer server;
        final JsonObject st, login;

        W(StubServer server, JsonObject st, JsonObject login) {
            this.server = server;
            this.st = st;
            this.login = login;
        }

        JsonObject blog(String id) {
            return find(st.getAsJsonArray("blogs"), "blogId", id);
        }

        JsonObject topic(String id) {
            return find(st.getAsJsonArray("topics"), "topicId", id);
        }

        /** A blog user; one is made for a user of the platform who has none yet. */
        synchronized JsonObject user(String id) {
            if (id == null) return null;
            JsonObject u = find(st.getAsJsonArray("users"), "userId", id);
            if (u == null) {
                JsonObject lu = find(login.getAsJsonArray("users"), "userId", id);
                if (lu == null) return null;
                u = new JsonObject();
                u.addProperty("userId", id);
                u.addProperty("nickName", str(lu, "userName"));
                u.addProperty("faceUrl", "/files/wb/avatar.png");
                u.add("following", new JsonArray());
                st.getAsJsonArray("users").add(u);
            }
            return u;
        }

        List<String> following(String id) {
            List<String> out = new ArrayList<>();
            JsonObject u = user(id);
            if (u != null) for (JsonElement e : arr(u, "following")) out.add(e.getAsString());
            return out;
        }

        /** The topic of that title, made when there is none. */
        String topicByTitle(String title) {
            for (JsonElement e : st.getAsJsonArray("topics")) {
                if (title.equals(str(e.getAsJsonObject(), "title"))) return str(e.getAsJsonObject(), "topicId");
            }
            JsonObject t = new JsonObject();
            t.addProperty("topicId", "t" + UUID.randomUUID().toString().substring(0, 8));
            t.addProperty("title", title);
            t.add("followers", new JsonArray());
            st.getAsJsonArray("topics").add(t);
            return str(t, "topicId");
        }

        JsonObject newBlog(String me, String content, String clientType) {
            JsonObject b = new JsonObject();
            b.addProperty("blogId", "b" + UUID.randomUUID().toString().substring(0, 8));
            b.addProperty("createBy", me);
            b.addProperty("content", content);
            b.addProperty("clientType", clientType == null ? "ANDROID_PHONE" : clientType);
            b.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.add("topics", new JsonArray());
            b.add("collectedBy", new JsonArray());
            return b;
        }

        /** forwardBlog (a new blog quoting the original; asComment: also a comment) / commentBlog (asBlog: also a blog). */
        Object forwardOrComment(StubServer.Req req, boolean forward) {
            String me = req.p("userId"), content = req.p("content");
            JsonObject origin = blog(req.p("originBlogId"));
            if (me == null || user(me) == null || origin == null || !text(content)) return state(false);
            boolean also = "true".equals(req.p(forward ? "asComment" : "asBlog"));
            synchronized (this) {
                if (forward || also) {
                    JsonObject b = newBlog(me, content, "ANDROID_PHONE");
                    b.addProperty("blogType", forward ? "broadcast" : "comments");
                    b.addProperty("originId", str(origin, "blogId"));
                    st.getAsJsonArray("blogs").add(b);
                }
                if (!forward || also) {
                    JsonObject c = new JsonObject();
                    c.addProperty("commentId", "c" + UUID.randomUUID().toString().substring(0, 8));
                    c.addProperty("blogId", str(origin, "blogId"));
                    c.addProperty("createBy", me);
                    c.addProperty("content", content);
                    c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    st.getAsJsonArray("comments").add(c);
                }
            }
            return state(true);
        }

        /** A page of blogs (newest first) that pass the filter. */
        Object page(StubServer.Req req, Predicate<JsonObject> filter) {
            List<Object> rows = new ArrayList<>();
            for (JsonObject b : sorted(st.getAsJsonArray("blogs"), filter)) rows.add(blogOut(b, req.p("userId"), true));
            return WbCalls.page(req, rows);
        }

        /** Newest first (of the same second, the one stored last). */
        synchronized List<JsonObject> sorted(JsonArray list, Predicate<JsonObject> filter) {
            List<JsonObject> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) if (filter.test(list.get(i).getAsJsonObject())) out.add(list.get(i).getAsJsonObject());
            out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
            return out;
        }

        /** A Blog as the client reads it: author, counts, topics, collected by the current user, the quoted original. */
        synchronized Map<String, Object> blogOut(JsonObject b, String me, boolean withOrigin) {
            Map<String, Object> o = new LinkedHashMap<>();
            String id = str(b, "blogId");
            JsonObject author = user(str(b, "createBy"));
            o.put("blogId", id);
            o.put("content", str(b, "content"));
            o.put("createBy", str(b, "createBy"));
            o.put("createTime", str(b, "createTime"));
            o.put("nickName", str(author, "nickName"));
            o.put("userPic", url(str(author, "faceUrl")));
            o.put("clientType", str(b, "clientType"));
            o.put("blogType", str(b, "blogType") == null ? "original" : str(b, "blogType"));
            o.put("smallPicture", url(str(b, "smallPicture")));
            o.put("normalPicture", url(str(b, "picture")));
            long comments = 0, forwards = 0;
            for (JsonElement e : st.getAsJsonArray("comments")) if (id.equals(str(e.getAsJsonObject(), "blogId"))) comments++;
            for (JsonElement e : st.getAsJsonArray("blogs")) {
                JsonObject x = e.getAsJsonObject();
                if (id.equals(str(x, "originId")) && "broadcast".equals(str(x, "blogType"))) forwards++;
            }
            o.put("commentsCnt", comments);
            o.put("broadcastCnt", forwards);
            o.put("colleted", has(arr(b, "collectedBy"), me));
            List<Object> topics = new ArrayList<>();
            for (JsonElement e : arr(b, "topics")) {
                JsonObject t = topic(e.getAsString());
                if (t != null) topics.add(topicOut(t));
            }
            o.put("topics", topics);
            if (str(b, "originId") != null) {
                o.put("originId", str(b, "originId"));
                JsonObject origin = blog(str(b, "originId"));
                if (withOrigin && origin != null) o.put("orgiginBlog", blogOut(origin, me, false));
            }
            return o;
        }

        Map<String, Object> topicOut(JsonObject t) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("topicId", str(t, "topicId"));
            o.put("title", str(t, "title"));
            return o;
        }

        synchronized List<Object> topicsOut(Predicate<JsonObject> filter) {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.getAsJsonArray("topics")) if (filter.test(e.getAsJsonObject())) rows.add(topicOut(e.getAsJsonObject()));
            return rows;
        }

        synchronized Map<String, Object> userOut(JsonObject u, String me) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("userId", str(u, "userId"));
            o.put("nickName", str(u, "nickName"));
            o.put("faceUrl", url(str(u, "faceUrl")));
            o.put("fansCnt", (long) fans(str(u, "userId")));
            o.put("concerned", following(me).contains(str(u, "userId")));
            return o;
        }

        int fans(String id) {
            int n = 0;
            for (JsonElement e : st.getAsJsonArray("users")) if (has(arr(e.getAsJsonObject(), "following"), id)) n++;
            return n;
        }

        /** The profile: counts are strings, as the client prints them. */
        synchronized Map<String, Object> statistics(JsonObject u, String me) {
            String id = str(u, "userId");
            int blogs = 0, collected = 0, topics = 0;
            for (JsonElement e : st.getAsJsonArray("blogs")) {
                if (id.equals(str(e.getAsJsonObject(), "createBy"))) blogs++;
                if (has(arr(e.getAsJsonObject(), "collectedBy"), id)) collected++;
            }
            for (JsonElement e : st.getAsJsonArray("topics")) if (has(arr(e.getAsJsonObject(), "followers"), id)) topics++;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("userId", id);
            o.put("nickName", str(u, "nickName"));
            o.put("faceUrl", url(str(u, "faceUrl")));
            o.put("userConcerned", following(me).contains(id));
            o.put("attentionCount", String.valueOf(arr(u, "following").size()));
            o.put("attentionedCount", String.valueOf(fans(id)));
            o.put("blogCount", String.valueOf(blogs));
            o.put("conceredTopicCount", String.valueOf(topics));
            o.put("collectedBlogCount", String.valueOf(collected));
            return o;
        }

        /** Picture addresses are absolute (the client fetches them as given). */
        String url(String path) {
            return path == null ? null : path.startsWith("/") ? server.root() + path : path;
        }
    }

    /** A page of rows: page.pageNo (1-based, first when absent), page.pageSize (20). */
    static Map<String, Object> page(StubServer.Req req, List<Object> all) {
        int size = Math.max(1, req.i("page.pageSize", 20));
        int no = Math.max(1, req.i("page.pageNo", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageNo", no);
        out.put("pageSize", size);
        out.put("total", all.size());
        out.put("rows", all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)));
        return out;
    }

    static Map<String, String> state(boolean ok) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("state", String.valueOf(ok));
        return out;
    }

    /** The data of the multipart part named "file". */
    static byte[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        byte[] delim = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String d = new String(delim, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(d); at >= 0; at = text.indexOf(d, at + d.length())) {
            int head = text.indexOf("\r\n\r\n", at);
            int end = text.indexOf("\r\n" + d, at + d.length());
            if (head < 0 || end < 0 || head > end) continue;
            if (text.substring(at, head).contains("name=\"file\"")) return Arrays.copyOfRange(body, head + 4, end);
        }
        return null;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static boolean has(JsonArray list, String value) {
        for (JsonElement e : list) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static void setMember(JsonArray list, String value, boolean member) {
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsString().equals(value)) list.remove(i);
        if (member) list.add(value);
    }

    /** Blog, forward and comment text: not empty, at most 140 characters. */
    static boolean text(String s) {
        return s != null && !s.trim().isEmpty() && s.length() <= 140;
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
