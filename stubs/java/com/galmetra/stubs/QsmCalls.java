/* Stand-in for the app's server: the Qsm module's calls (see StubServer). */
package com.galmetra.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class QsmCalls {

    /** Each server's own questionnaire state: its copy of the "qsm" seed key (questionnaires, submissions). */
    private static final Map<StubServer, JsonObject> STATE = new WeakHashMap<>();

    static void register(StubServer server) {
        JsonObject state = server.seed("qsm");
        synchronized (STATE) {
            STATE.put(server, state);
        }
        server.json("/ps/qsm/QsmOnlineService/updateQuestionnaire",
                req -> update(server, state, req.p("userId"), req.p("lastUpdateTime")));
        server.json("/ps/qsm/QsmOnlineService/submitQuestionnaire",
                req -> submit(state, req.p("userId"), req.p("questionnaireResults")));
    }

    /** The user's questionnaires changed (or joined) after lastUpdateTime, as QsmSyncResult {serverTime, results}. */
    private static synchronized Object update(StubServer server, JsonObject state, String userId, String lastUpdateTime) {
        long since = lastUpdateTime == null || lastUpdateTime.isEmpty() ? 0L : Long.parseLong(lastUpdateTime);
        JsonArray results = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("questionnaires")) {
            JsonObject qn = e.getAsJsonObject();
            if (userId == null || !contains(qn.getAsJsonArray("users"), userId)) continue;
            JsonObject sub = submission(state, userId, qn.get("id").getAsString());
            long changed = Math.max(qn.get("updateTime").getAsLong(), sub == null ? 0L : sub.get("time").getAsLong());
            if (changed <= since) continue;
            results.add(userQuestionnaire(server, qn, userId, sub != null));
        }
        JsonObject out = new JsonObject();
        out.addProperty("serverTime", System.currentTimeMillis());
        out.add("results", results);
        return out;
    }

    /** A questionnaire as the user sees it: own id, the template's questions, options and images, joined or not. */
    private static JsonObject userQuestionnaire(StubServer server, JsonObject qn, String userId, boolean joined) {
        String qnId = qn.get("id").getAsString();
        JsonObject uq = new JsonObject();
        uq.addProperty("id", qnId + "-" + userId);
        uq.addProperty("userId", userId);
        uq.addProperty("questionnaireId", qnId);
        for (String k : new String[] {"name", "startTime", "endTime", "sponsor", "comments", "surveyMode", "commitMessage"}) {
            if (qn.has(k)) uq.add(k, qn.get(k));
        }
        uq.addProperty("joined", joined);
        JsonArray replays = new JsonArray();
        if (qn.has("replays")) {
            for (JsonElement r : qn.getAsJsonArray("replays")) {
                JsonObject replay = r.getAsJsonObject().deepCopy();
                replay.addProperty("id", replay.get("id").getAsString() + "-" + userId);
                replays.add(replay);
            }
        }
        uq.add("replays", replays);
        JsonArray questions = new JsonArray();
        JsonArray source = qn.getAsJsonArray("questions");
        for (int i = 0; i < source.size(); i++) {
            JsonObject q = source.get(i).getAsJsonObject();
            String qid = q.get("id").getAsString();
            JsonObject question = new JsonObject();
            question.addProperty("id", qid);
            question.addProperty("paperId", qnId);
            question.addProperty("showOrder", i);
            question.add("type", q.get("type"));
            question.add("content", q.get("content"));
            if (q.has("description")) question.add("description", q.get("description"));
            question.addProperty("allowInput", q.has("allowInput") && q.get("allowInput").getAsBoolean());
            question.add("attachments", attachments(server, q, qid));
            JsonArray items = new JsonArray();
            if (q.has("items")) {
                JsonArray opts = q.getAsJsonArray("items");
                for (int j = 0; j < opts.size(); j++) {
                    JsonObject o = opts.get(j).getAsJsonObject();
                    JsonObject option = new JsonObject();
                    option.add("id", o.get("id"));
                    option.addProperty("questionId", qid);
                    option.addProperty("showOrder", j);
                    option.add("content", o.get("content"));
                    option.add("attachments", attachments(server, o, o.get("id").getAsString()));
                    items.add(option);
                }
            }
            question.add("items", items);
            questions.add(question);
        }
        uq.add("questions", questions);
        return uq;
    }

    private static JsonArray attachments(StubServer server, JsonObject owner, String objectId) {
        JsonArray out = new JsonArray();
        if (!owner.has("attachments")) return out;
        for (JsonElement a : owner.getAsJsonArray("attachments")) {
            JsonObject src = a.getAsJsonObject();
            JsonObject att = new JsonObject();
            att.add("id", src.get("id"));
            att.addProperty("objectId", objectId);
            att.add("fileName", src.get("fileName"));
            att.addProperty("fileUrl", server.root() + "/files/" + src.get("file").getAsString());
            out.add(att);
        }
        return out;
    }

    /**
     * Stores the answers of each submitted questionnaire (form field questionnaireResults, a QsmSyncResult): a resent
     * questionnaire replaces its earlier answers. Answers {"success": true} only when every entry was taken.
     */
    private static synchronized Object submit(JsonObject state, String queryUserId, String body) {
        boolean ok = body != null;
        if (ok) {
            JsonObject sync = JsonParser.parseString(body).getAsJsonObject();
            JsonArray results = sync.has("results") && sync.get("results").isJsonArray() ? sync.getAsJsonArray("results") : new JsonArray();
            for (JsonElement e : results) {
                JsonObject r = e.getAsJsonObject();
                String userId = r.has("userId") && !r.get("userId").isJsonNull() ? r.get("userId").getAsString() : queryUserId;
                String qnId = r.has("questionnaireId") && !r.get("questionnaireId").isJsonNull() ? r.get("questionnaireId").getAsString() : null;
                JsonObject qn = questionnaire(state, qnId);
                if (qn == null || userId == null || !contains(qn.getAsJsonArray("users"), userId)) {
                    System.out.println("[qsm] submitQuestionnaire refused: user=" + userId + " questionnaire=" + qnId);
                    ok = false;
                    continue;
                }
                // one answer per question of this questionnaire, the last one sent wins
                Map<String, JsonObject> answers = new LinkedHashMap<>();
                JsonArray sent = r.has("userAnswers") && r.get("userAnswers").isJsonArray() ? r.getAsJsonArray("userAnswers") : new JsonArray();
                for (JsonElement a : sent) {
                    JsonObject ua = a.getAsJsonObject();
                    String qid = ua.has("questionId") && !ua.get("questionId").isJsonNull() ? ua.get("questionId").getAsString() : null;
                    if (qid == null || !hasQuestion(qn, qid)) continue;
                    JsonObject answer = new JsonObject();
                    for (String k : new String[] {"questionId", "questionType", "userSelect", "userInput"}) {
                        if (ua.has(k)) answer.add(k, ua.get(k));
                    }
                    answers.put(qid, answer);
                }
                JsonObject sub = submission(state, userId, qnId);
                if (sub == null) {
                    sub = new JsonObject();
                    sub.addProperty("userId", userId);
                    sub.addProperty("questionnaireId", qnId);
                    state.getAsJsonArray("submissions").add(sub);
                }
                JsonArray list = new JsonArray();
                answers.values().forEach(list::add);
                sub.add("answers", list);
                sub.addProperty("time", System.currentTimeMillis());
                System.out.println("[qsm] submitQuestionnaire stored: user=" + userId + " questionnaire=" + qnId + " answers=" + list);
            }
        }
        Map<String, Boolean> out = new LinkedHashMap<>();
        out.put("success", ok);
        return out;
    }

    /**
     * Publishes a one-question questionnaire to a user on a running server (what the platform's administrator would
     * do); the user's next update reports it.
     */
    public static void publish(StubServer server, String id, String name, String userId) {
        JsonObject state;
        synchronized (STATE) {
            state = STATE.get(server);
        }
        JsonObject qn = JsonParser.parseString("{\"sponsor\":\"培训中心\",\"comments\":\"\",\"surveyMode\":\"admin\","
                + "\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\",\"users\":[],\"questions\":[{"
                + "\"type\":\"SINGLE_SELECT\",\"content\":\"您会参加吗？\",\"items\":[{\"content\":\"会\"},{\"content\":\"不会\"}]}]}")
                .getAsJsonObject();
        qn.addProperty("id", id);
        qn.addProperty("name", name);
        qn.addProperty("updateTime", System.currentTimeMillis());
        qn.getAsJsonArray("users").add(userId);
        JsonObject q = qn.getAsJsonArray("questions").get(0).getAsJsonObject();
        q.addProperty("id", id + "_q1");
        JsonArray items = q.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) items.get(i).getAsJsonObject().addProperty("id", id + "_q1_o" + (i + 1));
        synchronized (QsmCalls.class) {
            state.getAsJsonArray("questionnaires").add(qn);
        }
    }

    /** The answers stored for a user's questionnaire on a running server (null when none was submitted). */
    public static JsonArray storedAnswers(StubServer server, String userId, String questionnaireId) {
        JsonObject state;
        synchronized (STATE) {
            state = STATE.get(server);
        }
        synchronized (QsmCalls.class) {
            JsonObject sub = submission(state, userId, questionnaireId);
            return sub == null ? null : sub.getAsJsonArray("answers").deepCopy();
        }
    }

    private static JsonObject submission(JsonObject state, String userId, String qnId) {
        for (JsonElement e : state.getAsJsonArray("submissions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsString().equals(userId) && s.get("questionnaireId").getAsString().equals(qnId)) return s;
        }
        return null;
    }

    private static JsonObject questionnaire(JsonObject state, String qnId) {
        for (JsonElement e : state.getAsJsonArray("questionnaires")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(qnId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasQuestion(JsonObject qn, String qid) {
        for (JsonElement q : qn.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("id").getAsString().equals(qid)) return true;
        }
        return false;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }
}
