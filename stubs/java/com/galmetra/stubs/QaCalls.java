/* Stand-in for the app's server: the Qa module's calls (see StubServer). */
package com.galmetra.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * Questions and answers: topics, questions (topics as a comma-separated string), answers, agreements, favourites,
 * followed topics and shares to the micro-blog. State: a copy of the "qa" seed key; users (nick names) come from the
 * "login" key. What is posted is stored and shows in later answers. Pages are 1-based ("page.pageNo"); lists are
 * newest first. Status answers are {"state": "true"|"false"} (strings, as the client reads them).
 */
public class QaCalls {

    private static final Map<StubServer, JsonObject> STATE = new WeakHashMap<>();
    private static final String Q = "/ps/qa/QaQuestionService/", H = "/ps/qa/QaHomeService/", T = "/ps/qa/QaTopicService/";

    static void register(StubServer server) {
        JsonObject s = server.seed("qa");
        for (String k : new String[] {"topics", "questions", "answers", "agrees", "favorites", "follows", "shares"}) {
            if (!s.has(k)) s.add(k, new JsonArray());
        }
        JsonObject users = new JsonObject();
        for (JsonElement u : server.seed("login").getAsJsonArray("users")) {
            users.add(u.getAsJsonObject().get("userId").getAsString(), u);
        }
        s.add("users", users);
        s.addProperty("face", server.root() + "/files/qa/face.png");
        synchronized (STATE) {
            STATE.put(server, s);
        }
        // questions
        server.json(Q + "index", r -> call(s, r, u -> page(r, filter(s, "questions", q -> true), q -> question(s, q, u))));
        server.json(Q + "search", r -> call(s, r, u -> page(r, filter(s, "questions", q -> matches(q, r.p("q"))), q -> question(s, q, u))));
        server.json(Q + "question", r -> call(s, r, u -> detail(s, r, u)));
        server.json(Q + "takeAnswer", r -> call(s, r, u -> page(r, answersOf(s, r.p("questionId")), a -> answer(s, a, u))));
        server.json(Q + "answerAgree", r -> call(s, r, u -> agree(s, u, r.p("answerId"))));
        server.json(Q + "questionSave", r -> call(s, r, u -> saveQuestion(server, s, u, r.p("question"))));
        server.json(Q + "answerSave", r -> call(s, r, u -> saveAnswer(s, u, r.p("answer"))));
        // home ("by me")
        server.json(H + "index", r -> call(s, r, u -> summary(s, u)));
        server.json(H + "questionList", r -> call(s, r, u -> page(r, mine(s, u, r.p("type")), q -> question(s, q, u))));
        server.json(H + "favoriteQuestion", r -> call(s, r, u -> toggle(s, "favorites", "questionId", r.p("questionId"), u, r.p("type"))));
        server.json(H + "attentionTopic", r -> call(s, r, u -> toggle(s, "follows", "topicId", r.p("topicId"), u, r.p("type"))));
        server.json(H + "myAttentionTopicList", r -> call(s, r, u -> followedTopics(s, u)));
        server.json(H + "shareQuestion", r -> call(s, r, u -> share(server, s, u, r.p("questionId"), r.p("content"))));
        // topics
        server.json(T + "topicList", r -> call(s, r, u -> page(r, filter(s, "topics", t -> true), t -> topic(s, t, u))));
        server.json(T + "questionPageByTopic", r -> call(s, r, u -> page(r, questionsOf(s, byId(s, "topics", "topicId", r.p("topicId"))), q -> question(s, q, u))));
        server.json(T + "questionPage", r -> call(s, r, u -> topicPage(s, r, u)));
    }

    interface Handler {
        Object handle(String userId);
    }

    /** Runs a call for a known user (the userId parameter) under the state's lock; an unknown user gets no answer. */
    private static Object call(JsonObject s, StubServer.Req r, Handler h) {
        String userId = r.p("userId");
        synchronized (s) {
            if (userId == null || !s.getAsJsonObject("users").has(userId)) return null;
            return h.handle(userId);
        }
    }

    private static Map<String, String> state(boolean ok) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("state", String.valueOf(ok));
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static String blank(String v) {
        return v == null ? "" : v.trim();
    }

    /** Items of a list, newest first (by createTime, later-added first on a tie). */
    private static List<JsonObject> filter(JsonObject s, String list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (keep.test(e.getAsJsonObject())) out.add(0, e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    private static JsonObject byId(JsonObject s, String list, String key, String id) {
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean has(JsonObject s, String list, String key, String id, String userId) {
        return indexOf(s, list, key, id, userId) >= 0;
    }

    private static int indexOf(JsonObject s, String list, String key, String id, String userId) {
        JsonArray a = s.getAsJsonArray(list);
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (o.get(key).getAsString().equals(id) && o.get("userId").getAsString().equals(userId)) return i;
        }
        return -1;
    }

    /** The topic names of a question: its topic string split on "," and "，", trimmed, blanks dropped. */
    private static List<String> topicNames(String topic) {
        List<String> out = new ArrayList<>();
        for (String t : blank(topic).split("[,，]")) {
            if (!t.trim().isEmpty() && !out.contains(t.trim())) out.add(t.trim());
        }
        return out;
    }

    private static boolean matches(JsonObject q, String keyword) {
        String k = blank(keyword).toLowerCase();
        return str(q, "title").toLowerCase().contains(k) || blank(str(q, "topic")).toLowerCase().contains(k);
    }

    private static List<JsonObject> questionsOf(JsonObject s, JsonObject topic) {
        if (topic == null) return new ArrayList<>();
        String name = str(topic, "content");
        return filter(s, "questions", q -> topicNames(str(q, "topic")).contains(name));
    }

    private static List<JsonObject> answersOf(JsonObject s, String questionId) {
        return filter(s, "answers", a -> str(a, "questionId").equals(questionId));
    }

    /** A page of rows as the client reads it: pageNo (1-based, as served), pageSize, total and rows. */
    private static <T> JsonObject page(StubServer.Req r, List<T> all, java.util.function.Function<T, JsonObject> view) {
        int size = Math.max(1, r.i("page.pageSize", 20));
        int no = Math.max(1, r.i("page.pageNo", 1));
        JsonArray rows = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) rows.add(view.apply(all.get(i)));
        JsonObject p = new JsonObject();
        p.addProperty("pageNo", no);
        p.addProperty("pageSize", size);
        p.addProperty("total", all.size());
        p.add("rows", rows);
        return p;
    }

    private static void author(JsonObject s, JsonObject out, String userId) {
        JsonObject u = s.getAsJsonObject("users").getAsJsonObject(userId);
        out.addProperty("nickName", u == null ? null : str(u, "userName"));
        out.addProperty("userFaceUrl", str(s, "face"));
    }

    private static JsonObject question(JsonObject s, JsonObject q, String userId) {
        JsonObject out = new JsonObject();
        for (String k : new String[] {"questionId", "title", "topic", "createTime", "createBy"}) out.add(k, q.get(k));
        author(s, out, str(q, "createBy"));
        String id = str(q, "questionId");
        List<JsonObject> answers = answersOf(s, id);
        out.addProperty("answerCount", answers.size());
        out.addProperty("shareInWeibo", q.has("shareInWeibo") && q.get("shareInWeibo").getAsBoolean());
        out.addProperty("isFavorite", has(s, "favorites", "questionId", id, userId));
        out.addProperty("isAnswerred", answers.stream().anyMatch(a -> str(a, "createBy").equals(userId)));
        return out;
    }

    private static JsonObject answer(JsonObject s, JsonObject a, String userId) {
        JsonObject out = new JsonObject();
        for (String k : new String[] {"answerId", "questionId", "content", "createBy", "createTime"}) out.add(k, a.get(k));
        author(s, out, str(a, "createBy"));
        String id = str(a, "answerId");
        long count = 0;
        for (JsonElement e : s.getAsJsonArray("agrees")) {
            if (str(e.getAsJsonObject(), "answerId").equals(id)) count++;
        }
        out.addProperty("agreeCount", count);
        out.addProperty("isAgree", has(s, "agrees", "answerId", id, userId));
        return out;
    }

    private static JsonObject topic(JsonObject s, JsonObject t, String userId) {
        JsonObject out = new JsonObject();
        out.add("topicId", t.get("topicId"));
        out.add("content", t.get("content"));
        out.addProperty("topicCount", questionsOf(s, t).size());
        out.addProperty("isAttention", has(s, "follows", "topicId", str(t, "topicId"), userId));
        return out;
    }

    /** One question with the requested page of its answers. */
    private static Object detail(JsonObject s, StubServer.Req r, String userId) {
        JsonObject q = byId(s, "questions", "questionId", r.p("questionId"));
        if (q == null) return null;
        JsonObject out = question(s, q, userId);
        out.add("answerPage", page(r, answersOf(s, str(q, "questionId")), a -> answer(s, a, userId)));
        return out;
    }

    /** A topic found by topicId or by its text, with the requested page of its questions. */
    private static Object topicPage(JsonObject s, StubServer.Req r, String userId) {
        JsonObject t = r.p("topicId") != null ? byId(s, "topics", "topicId", r.p("topicId"))
                : byId(s, "topics", "content", blank(r.p("topicContent")));
        if (t == null) return null;
        JsonObject out = topic(s, t, userId);
        out.add("questionPage", page(r, questionsOf(s, t), q -> question(s, q, userId)));
        return out;
    }

    /** The user's questions, answered questions or favourites. */
    private static List<JsonObject> mine(JsonObject s, String userId, String type) {
        if ("MY_QUESTION".equals(type)) return filter(s, "questions", q -> str(q, "createBy").equals(userId));
        if ("MY_ANSWERED".equals(type)) {
            return filter(s, "questions", q -> answersOf(s, str(q, "questionId")).stream().anyMatch(a -> str(a, "createBy").equals(userId)));
        }
        if ("MY_FAVORITE".equals(type)) return filter(s, "questions", q -> has(s, "favorites", "questionId", str(q, "questionId"), userId));
        return new ArrayList<>();
    }

    private static Object summary(JsonObject s, String userId) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("userName", str(s.getAsJsonObject("users").getAsJsonObject(userId), "userName"));
        m.put("userFaceUrl", str(s, "face"));
        m.put("questionCount", String.valueOf(mine(s, userId, "MY_QUESTION").size()));
        m.put("answerCount", String.valueOf(mine(s, userId, "MY_ANSWERED").size()));
        m.put("favoriteCount", String.valueOf(mine(s, userId, "MY_FAVORITE").size()));
        m.put("topicCount", String.valueOf(followedTopics(s, userId).size()));
        return m;
    }

    private static JsonArray followedTopics(JsonObject s, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : filter(s, "topics", t -> has(s, "follows", "topicId", str(t, "topicId"), userId))) out.add(topic(s, t, userId));
        return out;
    }

    /** Adds (type ADD) or removes (type DELETE) the user's favourite question or followed topic. */
    private static Object toggle(JsonObject s, String list, String key, String id, String userId, String type) {
        String of = list.equals("favorites") ? "questions" : "topics";
        if (id == null || byId(s, of, key, id) == null) return state(false);
        int at = indexOf(s, list, key, id, userId);
        if ("ADD".equals(type) && at < 0) {
            JsonObject o = new JsonObject();
            o.addProperty(key, id);
            o.addProperty("userId", userId);
            s.getAsJsonArray(list).add(o);
        } else if ("DELETE".equals(type) && at >= 0) {
            s.getAsJsonArray(list).remove(at);
        } else if (!"ADD".equals(type) && !"DELETE".equals(type)) {
            return state(false);
        }
        return state(true);
    }

    /** Agrees with an answer, once per user. */
    private static Object agree(JsonObject s, String userId, String answerId) {
        if (answerId == null || byId(s, "answers", "answerId", answerId) == null || has(s, "agrees", "answerId", answerId, userId)) {
            return state(false);
        }
        JsonObject o = new JsonObject();
        o.addProperty("answerId", answerId);
        o.addProperty("userId", userId);
        s.getAsJsonArray("agrees").add(o);
        return state(true);
    }

    /** Shares a question to the micro-blog (published there as the user's post): the text must be 1 to 140 characters. */
    private static Object share(StubServer server, JsonObject s, String userId, String questionId, String content) {
        if (byId(s, "questions", "questionId", questionId) == null || blank(content).isEmpty() || content.length() > 140) {
            return state(false);
        }
        JsonObject o = new JsonObject();
        o.addProperty("questionId", questionId);
        o.addProperty("userId", userId);
        o.addProperty("content", content);
        o.addProperty("createTime", now());
        s.getAsJsonArray("shares").add(o);
        return state(WbCalls.publish(server, userId, content));
    }

    /** Makes sure each topic named in a question's topic string exists. */
    private static void addTopics(JsonObject s, String topic) {
        for (String name : topicNames(topic)) {
            if (byId(s, "topics", "content", name) == null) {
                JsonObject t = new JsonObject();
                t.addProperty("topicId", "t" + (1000 + s.getAsJsonArray("topics").size() + 1));
                t.addProperty("content", name);
                t.addProperty("createTime", now());
                s.getAsJsonArray("topics").add(t);
            }
        }
    }

    /** Adds (operationType ADD) or modifies (MODIFY: title and topics) a question; a blank title is refused. */
    private static Object saveQuestion(StubServer server, JsonObject s, String userId, String json) {
        JsonObject in = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        if (in == null || blank(str(in, "title")).isEmpty()) return state(false);
        String topic = String.join(",", topicNames(str(in, "topic")));
        JsonObject q;
        if ("MODIFY".equals(str(in, "operationType"))) {
            q = byId(s, "questions", "questionId", str(in, "questionId"));
            if (q == null) return state(false);
        } else if ("ADD".equals(str(in, "operationType"))) {
            q = new JsonObject();
            q.addProperty("questionId", "q" + (1000 + s.getAsJsonArray("questions").size() + 1));
            q.addProperty("createBy", userId);
            q.addProperty("createTime", now());
            s.getAsJsonArray("questions").add(q);
        } else {
            return state(false);
        }
        q.addProperty("title", str(in, "title").trim());
        q.addProperty("topic", topic);
        addTopics(s, topic);
        if (in.has("shareInWeibo") && in.get("shareInWeibo").getAsBoolean()) {
            q.addProperty("shareInWeibo", true);
            share(server, s, userId, str(q, "questionId"), str(q, "title"));
        }
        return state(true);
    }

    /** Adds an answer (once per user and question) or modifies the user's own (operationType MODIFY); blank is refused. */
    private static Object saveAnswer(JsonObject s, String userId, String json) {
        JsonObject in = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        if (in == null || blank(str(in, "content")).isEmpty()) return state(false);
        if ("MODIFY".equals(str(in, "operationType"))) {
            JsonObject a = byId(s, "answers", "answerId", str(in, "answerId"));
            if (a == null || !str(a, "createBy").equals(userId)) return state(false);
            a.addProperty("content", str(in, "content"));
            return state(true);
        }
        String questionId = str(in, "questionId");
        if (byId(s, "questions", "questionId", questionId) == null
                || answersOf(s, questionId).stream().anyMatch(a -> str(a, "createBy").equals(userId))) {
            return state(false);
        }
        JsonObject a = new JsonObject();
        a.addProperty("answerId", "a" + (1000 + s.getAsJsonArray("answers").size() + 1));
        a.addProperty("questionId", questionId);
        a.addProperty("content", str(in, "content"));
        a.addProperty("createBy", userId);
        a.addProperty("createTime", now());
        s.getAsJsonArray("answers").add(a);
        return state(true);
    }

    /** The shares stored so far (for checks): [{questionId, userId, content, createTime}]. */
    public static JsonArray shares(StubServer server) {
        JsonObject s;
        synchronized (STATE) {
            s = STATE.get(server);
        }
        synchronized (s) {
            return s.getAsJsonArray("shares").deepCopy();
        }
    }
}
