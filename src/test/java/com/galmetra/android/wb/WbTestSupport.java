package com.galmetra.android.wb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Shared steps of the wb tests: a fresh device with a seed user signed in (u0001 张三, u0002 李老师),
 * at the micro-blog home, started as the main menu starts it; and what a user does that the device stand-in
 * has no command for (pull a list down, tap a view inside a list row).
 */
final class WbTestSupport {

    static Device openWb(StubServer server, String userId) throws Exception {
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        WbUtil.wbIndexToggledButton = "home";
        Device d = new Device(server).launch();
        UserLogin user = new UserLogin();
        user.setUserId(userId);
        user.setCorpCode("galmetra");
        user.setLoginName(userId);
        ApplicationContext.setLoginUser(user);
        d.current().startActivity(new Intent(d.current(), WbIndexActivity.class));
        String s = d.run("show");
        if (!(d.current() instanceof WbIndexActivity)) throw new AssertionError("not at the micro-blog home:\n" + s);
        return d;
    }

    /** Taps a view after the screen was drawn once (a toggle button finds its background when drawn). */
    static String tap(Device d, String id) throws Exception {
        draw(d);
        return d.run("tap " + id);
    }

    /** Touches a view inside a list row (the device stand-in reaches rows only as a whole). */
    static String press(Device d, View v) throws Exception {
        draw(d);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        return d.run("show");
    }

    private static void draw(Device d) {
        View root = d.current().getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** Pulls the list down and lets go (pull to refresh). */
    static String pull(Device d, String listId) throws Exception {
        View list = d.find(listId);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 600, 0));
        return d.run("show");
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

    /** The view of row N (N counts the list's header) as shown. */
    static View row(Device d, String listId, int n) {
        ListView list = (ListView) d.find(listId);
        return list.getChildAt(n - list.getFirstVisiblePosition());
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
