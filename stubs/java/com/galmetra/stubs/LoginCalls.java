/* Stand-in for the app's server: the Login module's calls (see StubServer). */
package com.galmetra.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginCalls {

    /** Each server's own login state: its copy of the "login" seed key (corps, users, appVersions). */
    private static final Map<StubServer, JsonObject> STATE = new WeakHashMap<>();

    static void register(StubServer server) {
        JsonObject state = server.seed("login");
        synchronized (STATE) {
            STATE.put(server, state);
        }
        server.json("/ps/login.login.do", req -> login(state, req.p("corpCode"), req.p("loginName"), req.p("password")));
        server.json("/ps/login.getLatestAppVersion.do", req -> latestVersion(server, state, req.p("terminal")));
    }

    /** Checks corp code, login name and the MD5 password; answers the status codes of LoginConstants. */
    private static synchronized Object login(JsonObject state, String corpCode, String loginName, String password) {
        JsonObject corp = find(state.getAsJsonArray("corps"), "corpCode", corpCode);
        if (corp == null) return status("corp_code_is_notexist");
        JsonObject user = null;
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("corpCode").getAsString().equals(corpCode) && u.get("loginName").getAsString().equals(loginName)) user = u;
        }
        if (user == null || password == null || !user.get("password").getAsString().equalsIgnoreCase(password)) {
            return status("name_or_psw_incorrect");
        }
        if (!user.get("active").getAsBoolean()) return status("user_is_not_activate");
        // the fields the client saves into user_login (id = userId: one row per user)
        long now = System.currentTimeMillis();
        user.addProperty("lastLoginTime", now);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", user.get("userId").getAsString());
        out.put("userId", user.get("userId").getAsString());
        out.put("corpCode", corpCode);
        out.put("corpName", corp.get("corpName").getAsString());
        out.put("loginName", loginName);
        out.put("password", user.get("password").getAsString());
        out.put("userName", user.get("userName").getAsString());
        out.put("loginStatus", "pass");
        out.put("lastLoginTime", new Date(now));
        return out;
    }

    private static Map<String, Object> status(String loginStatus) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("loginStatus", loginStatus);
        return out;
    }

    /** The highest published version for the terminal (null, an empty answer, when there is none). */
    private static synchronized Object latestVersion(StubServer server, JsonObject state, String terminal) {
        JsonObject best = null;
        for (JsonElement e : state.getAsJsonArray("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("terminal").getAsString().equalsIgnoreCase(String.valueOf(terminal))
                    && (best == null || compare(v.get("version").getAsString(), best.get("version").getAsString()) > 0)) {
                best = v;
            }
        }
        if (best == null) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("version", best.get("version").getAsString());
        String url = best.get("url").getAsString();
        out.put("url", url.startsWith("/") ? server.root() + url : url);
        return out;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Publishes a client release on a running server (what the platform's administrator would do). */
    public static void publishVersion(StubServer server, String terminal, String version, String url) {
        JsonObject state;
        synchronized (STATE) {
            state = STATE.get(server);
        }
        JsonObject v = new JsonObject();
        v.addProperty("terminal", terminal);
        v.addProperty("version", version);
        v.addProperty("url", url);
        synchronized (LoginCalls.class) {
            state.getAsJsonArray("appVersions").add(v);
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
