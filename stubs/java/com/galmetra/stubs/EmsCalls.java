/* Stand-in for the app's server: the Ems module's calls (see StubServer). */
package com.galmetra.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Exams of the users (seed key "ems": exams with their paper templates). The server issues a new paper
 * (own ids) per attempt, grades what is submitted with its keys, counts the attempts and publishes the
 * exam's new status, score and remaining re-takes through findExaminations (changed since lastUpdateTime).
 */
class EmsCalls {

    private static final String P = "/ps/ems/ExamService/";

    private final StubServer server;
    private final JsonArray exams;
    private final JsonObject templates;
    /** paper id -> issued paper (with keys), owner in "_userId" */
    private final Map<String, JsonObject> issued = new HashMap<>();
    /** exam id -> last graded paper */
    private final Map<String, JsonObject> lastPapers = new HashMap<>();
    private final Map<String, Long> updated = new HashMap<>();
    private long clock;
    private int seq;

    private EmsCalls(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed("ems");
        exams = seed.getAsJsonArray("exams");
        templates = seed.getAsJsonObject("papers");
        for (JsonElement e : exams) {
            JsonObject exam = e.getAsJsonObject();
            updated.put(str(exam, "id"), 1577836800000L); // 2020-01-01: in every first sync
            // an attempt already made before: issue its paper and grade the seeded answers
            if (exam.has("_submitted")) {
                JsonObject paper = issue(exam);
                JsonObject tmpl = exam.getAsJsonObject("_submitted");
                for (JsonElement q : paper.getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject();
                    String tid = str(question, "id").substring(str(paper, "id").length() + 1);
                    String answer = str(tmpl, tid);
                    if (answer != null && ("SINGLE".equals(str(question, "type")) || "MULTIPLE".equals(str(question, "type")))) {
                        answer = (str(paper, "id") + "/" + answer).replace(",", "," + str(paper, "id") + "/");
                    }
                    question.addProperty("userAnswer", answer);
                }
                grade(exam, paper);
            }
        }
    }

    static void register(StubServer server) {
        EmsCalls calls = new EmsCalls(server);
        server.json(P + "findExaminations", calls::findExaminations);
        server.json(P + "downloadPapers", calls::downloadPapers);
        server.json(P + "downloadLastPaper", calls::downloadLastPaper);
        server.json(P + "submitExamResults", calls::submitExamResults);
    }

    /** The caller's exams changed after lastUpdateTime (ms), with the server time for the next call. */
    private synchronized Object findExaminations(StubServer.Req req) {
        String userId = req.p("userId");
        String since = req.p("lastUpdateTime");
        long last = since == null || since.isEmpty() ? 0 : Long.parseLong(since);
        JsonArray result = new JsonArray();
        for (JsonElement e : exams) {
            JsonObject exam = e.getAsJsonObject();
            if (str(exam, "id") != null && str(exam, "userId").equals(userId) && updated.get(str(exam, "id")) > last) {
                result.add(publicCopy(exam));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("serverTime", clock = Math.max(clock, System.currentTimeMillis()));
        answer.add("result", result);
        return answer;
    }

    /** A new paper for each exam asked (form field examIds, JSON array); none when the exam can't be taken now. */
    private synchronized Object downloadPapers(StubServer.Req req) {
        String userId = req.p("userId");
        JsonArray papers = new JsonArray();
        String ids = req.p("examIds");
        if (ids == null) {
            return papers;
        }
        for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
            JsonObject exam = exam(id.getAsString(), userId);
            if (exam == null || !canJoin(exam)) {
                continue;
            }
            JsonObject paper = issue(exam);
            if ("unjoined".equals(str(exam, "status"))) {
                exam.addProperty("status", "join_unsubmit");
                touch(exam);
            }
            papers.add(clientCopy(paper, true, false));
        }
        return papers;
    }

    /** The user's last graded paper of the exam, as far as the exam lets it be viewed. */
    private synchronized Object downloadLastPaper(StubServer.Req req) {
        JsonObject exam = exam(req.p("examId"), req.p("userId"));
        JsonObject paper = exam == null ? null : lastPapers.get(str(exam, "id"));
        String allow = exam == null ? null : str(exam, "allowViewOldAnswer");
        if (paper == null || allow == null || "no".equalsIgnoreCase(allow)) {
            return null;
        }
        boolean all = "allowAll".equalsIgnoreCase(allow);
        return clientCopy(paper, all, all);
    }

    /** Stores and grades the submitted papers (form field examResults); answers "success":"true" and a code per paper. */
    private synchronized Object submitExamResults(StubServer.Req req) {
        String userId = req.p("userId");
        Map<String, String> answer = new LinkedHashMap<>();
        String results = req.p("examResults");
        if (results == null) {
            answer.put("success", "false");
            return answer;
        }
        JsonElement list = JsonParser.parseString(results).getAsJsonObject().get("result");
        for (JsonElement e : list == null || list.isJsonNull() ? new JsonArray() : list.getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            String paperId = str(sent, "id");
            JsonObject paper = issued.get(paperId);
            if (paper == null || !str(paper, "_userId").equals(userId)) {
                answer.put(paperId, "expire");
                continue;
            }
            JsonObject exam = exam(str(paper, "examId"), userId);
            if (paper.has("_graded")) {
                answer.put(paperId, "success"); // sent again: already counted
                continue;
            }
            Map<String, String> userAnswers = new HashMap<>();
            JsonArray questions = sent.getAsJsonArray("questions");
            if (questions != null) {
                for (JsonElement q : questions) {
                    userAnswers.put(str(q.getAsJsonObject(), "id"), str(q.getAsJsonObject(), "userAnswer"));
                }
            }
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                question.addProperty("userAnswer", userAnswers.get(str(question, "id")));
            }
            grade(exam, paper);
            answer.put(paperId, "success");
        }
        answer.put("success", "true");
        return answer;
    }

    /** Grades a paper with its keys, then sets the exam's status, score and attempts. */
    private void grade(JsonObject exam, JsonObject paper) {
        float score = 0;
        float sum = 0;
        boolean unjudged = false;
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            String type = str(question, "type");
            String user = str(question, "userAnswer");
            float full = question.get("score").getAsFloat();
            sum += Math.max(full, 0);
            boolean answered = user != null && !user.trim().isEmpty();
            boolean right = answered && correct(type, str(question, "answer"), user);
            if (answered && ("QUESTIONS".equals(type) || "ASCERTAIN".equals(type))) {
                unjudged = true; // judged by a teacher
            }
            question.addProperty("passed", right);
            question.addProperty("userScore", right ? full : 0f);
            score += right ? full : 0;
        }
        float total = exam.get("totalScore").getAsFloat();
        float paperScore = total > 0 ? total : exam.get("useRawScore").getAsBoolean() ? sum : 100f;
        boolean passed = score * 100f / paperScore >= exam.get("passRate").getAsFloat();
        String before = str(exam, "status");
        int remain = exam.get("remainJoinCount").getAsInt();
        if ("unpassed".equals(before) && remain > 0) {
            exam.addProperty("remainJoinCount", remain - 1); // a re-take used
        }
        exam.addProperty("status", unjudged ? "unjudged" : passed ? "passed" : "unpassed");
        exam.addProperty("userExamScore", score);
        exam.addProperty("_joinCount", exam.has("_joinCount") ? exam.get("_joinCount").getAsInt() + 1 : 1);
        paper.addProperty("score", score);
        paper.addProperty("passed", passed);
        paper.addProperty("_graded", true);
        lastPapers.put(str(exam, "id"), paper);
        touch(exam);
    }

    static boolean correct(String type, String key, String user) {
        if (key == null) {
            return false;
        }
        if ("SINGLE".equals(type)) {
            return user.equals(key.replace("``", ""));
        } else if ("MULTIPLE".equals(type)) {
            Set<String> keys = new HashSet<>(List.of(key.split("``")));
            Set<String> chosen = new HashSet<>();
            for (String s : user.split(",")) {
                if (!s.isEmpty()) chosen.add(s);
            }
            return keys.equals(chosen);
        } else if ("JUDGMENT".equals(type)) {
            return Boolean.parseBoolean(user.trim()) == Boolean.parseBoolean(key.replace("``", "").trim());
        } else if ("FILL".equals(type)) {
            return user.trim().equals(key.replace("``", "").trim());
        }
        return false;
    }

    private boolean canJoin(JsonObject exam) {
        long now = System.currentTimeMillis();
        if (now < time(str(exam, "startTime")) || now > time(str(exam, "endTime"))) {
            return false;
        }
        String status = str(exam, "status");
        int remain = exam.get("remainJoinCount").getAsInt();
        return "unjoined".equals(status) || "join_unsubmit".equals(status)
                || ("unpassed".equals(status) && exam.get("autoRejoin").getAsBoolean() && (remain > 0 || remain == -1));
    }

    /** A new paper of the exam's template, with ids of its own. */
    private JsonObject issue(JsonObject exam) {
        JsonObject tmpl = templates.getAsJsonObject(str(exam, "_paper"));
        String pid = str(exam, "id") + "-p" + (++seq);
        JsonObject paper = new JsonObject();
        paper.addProperty("id", pid);
        paper.addProperty("examId", str(exam, "id"));
        paper.addProperty("code", str(tmpl, "code"));
        paper.addProperty("name", str(tmpl, "name"));
        paper.addProperty("generateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        paper.addProperty("_userId", str(exam, "userId"));
        JsonArray questions = new JsonArray();
        int order = 0;
        for (JsonElement q : tmpl.getAsJsonArray("questions")) {
            JsonObject t = q.getAsJsonObject();
            JsonObject question = t.deepCopy();
            String qid = pid + "/" + str(t, "id");
            question.addProperty("id", qid);
            question.addProperty("paperId", pid);
            question.addProperty("showOrder", ++order);
            String key = str(t, "answer");
            if (("SINGLE".equals(str(t, "type")) || "MULTIPLE".equals(str(t, "type"))) && key != null) {
                List<String> ids = new ArrayList<>();
                for (String k : key.split("``")) ids.add(pid + "/" + k);
                question.addProperty("answer", String.join("``", ids));
            }
            question.add("attachments", attachments(t, pid, qid));
            if (t.has("items")) {
                JsonArray items = new JsonArray();
                int io = 0;
                for (JsonElement i : t.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject().deepCopy();
                    String iid = pid + "/" + str(item, "id");
                    item.addProperty("id", iid);
                    item.addProperty("questionId", qid);
                    item.addProperty("showOrder", ++io);
                    item.add("attachments", attachments(i.getAsJsonObject(), pid, iid));
                    items.add(item);
                }
                question.add("items", items);
            }
            questions.add(question);
        }
        paper.add("questions", questions);
        issued.put(pid, paper);
        return paper;
    }

    private JsonArray attachments(JsonObject owner, String pid, String objectId) {
        JsonArray list = new JsonArray();
        if (owner.has("attachments")) {
            for (JsonElement a : owner.getAsJsonArray("attachments")) {
                JsonObject att = a.getAsJsonObject().deepCopy();
                att.addProperty("id", pid + "/" + str(att, "id"));
                att.addProperty("objectId", objectId);
                att.addProperty("url", server.root() + "/files/ems/" + str(att, "fileName"));
                list.add(att);
            }
        }
        return list;
    }

    /** The paper as the client gets it: no server fields; keys and analysis only when allowed. */
    private static JsonObject clientCopy(JsonObject paper, boolean keys, boolean analysis) {
        JsonObject copy = publicCopy(paper);
        for (JsonElement q : copy.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            if (!keys) question.remove("answer");
            if (!analysis) {
                question.remove("analyze");
                JsonArray kept = new JsonArray();
                for (JsonElement a : question.getAsJsonArray("attachments")) {
                    if (!"ANALYZE".equals(str(a.getAsJsonObject(), "objectType"))) kept.add(a);
                }
                question.add("attachments", kept);
            }
        }
        return copy;
    }

    private static JsonObject publicCopy(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String k : new ArrayList<>(copy.keySet())) {
            if (k.startsWith("_")) copy.remove(k);
        }
        return copy;
    }

    private JsonObject exam(String examId, String userId) {
        for (JsonElement e : exams) {
            JsonObject exam = e.getAsJsonObject();
            if (str(exam, "id").equals(examId) && str(exam, "userId").equals(userId)) return exam;
        }
        return null;
    }

    private void touch(JsonObject exam) {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        updated.put(str(exam, "id"), clock);
    }

    private static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(s, e);
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
