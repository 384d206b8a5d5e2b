package com.galmetra.android.wb;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Shared steps of the wb tests: a fresh device, signed in as the seed user student (u0001 张三;
 * u0002 is 李老师), at the micro-blog home opened from the main menu; and what the device stand-in has no command for.
 */
final class WbTestSupport {

    static Device openWb(StubServer server) throws Exception {
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        WbUtil.wbIndexToggledButton = "home";
        Device d = new Device(server).launch();
        d.run("type corp_code galmetra");
        d.run("type username student");
        d.run("type password 123456");
        String s = d.run("tap login_btn");
        if (!s.contains("index_wb")) throw new AssertionError("not at the main menu:\n" + s);
        s = d.run("tap index_wb");
        if (!(d.current() instanceof WbIndexActivity)) throw new AssertionError("not at the micro-blog home:\n" + s);
        return d;
    }

    /** The list's own adapter (inside the header/footer wrapper). */
    static TouchListAdapter<?> adapter(Device d, String listId) {
        AdapterView<?> list = (AdapterView<?>) d.find(listId);
        return (TouchListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Taps the list's footer ("more"). */
    static String more(Device d, String listId) throws Exception {
        adapter(d, listId).getFooterView().performClick();
        return d.run("show");
    }

    /** Another user's client calls the server (what happens meanwhile elsewhere). */
    static String call(StubServer server, String userId, String method, String query, String form) throws Exception {
        URL url = new URL(server.baseUrl() + "/wb/WbService/" + method + "?userId=" + userId + "&corpCode=galmetra"
                + (query == null ? "" : "&" + query));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String post(StubServer server, String userId, String content, String topic) throws Exception {
        String blog = "{\"content\":\"" + content + "\",\"topic\":\"" + topic + "\",\"clientType\":\"ANDROID_PHONE\"}";
        return call(server, userId, "publishBlog", null, "blog=" + URLEncoder.encode(blog, "UTF-8"));
    }
}
