package com.galmetra.android.qa;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Steps the Q&A tests share: the app's way in, and the few gestures the device stand-in has no command for. */
final class QaFlow {

    private QaFlow() {
    }

    /** Launches the app, logs in (seed password 123456) and opens Q&A from the main menu. */
    static Device open(StubServer server, String loginName) throws Exception {
        // Closing the database the previous test left open lets this launch open it again.
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        Device d = new Device(server).launch();
        d.run("type corp_code galmetra");
        d.run("type username " + loginName);
        d.run("type password 123456");
        d.run("tap login_btn");
        // This menu entry opens Q&A; every Q&A test starts on its index screen.
        d.run("tap index_activity");
        return d;
    }

    /** Taps a toggle button (comp.TbcToggleButton); the device draws the screen after each command, as the button needs. */
    static String tapToggle(Device d, String id) throws Exception {
        String s = d.run("tap " + id);
        // the device's settle can end before a just-submitted background task has started: settle once more
        Thread.sleep(300);
        d.settle();
        return s + d.screen();
    }

    /** Clicks the view with that id in row n (adapter position) of a list. */
    static void tapInRow(Device d, String listId, int n, String viewId) {
        ListView list = (ListView) d.find(listId);
        // getChildAt takes a child index, not an adapter position, hence the subtraction. A row
        // that is not laid out gives null here, and the next line throws NullPointerException.
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        // The id is resolved by name at run time, so a misspelt name fails only when the test
        // runs.
        row.findViewById(list.getResources().getIdentifier(viewId, "id", list.getContext().getPackageName())).performClick();
        d.settle();
    }

    /** Clicks the last footer of a list ("more"), laid out on screen or not. */
    static String tapFooter(Device d, String listId) throws Exception {
        ListView list = (ListView) d.find(listId);
        // With a null convertView, getView builds a fresh row, so the footer is clicked even when
        // scrolled off. This relies on the footer being the adapter's last item; an empty adapter
        // gives position -1.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        d.settle();
        return d.screen();
    }

    /** The text of the view with that id in row n (adapter position) of a list. */
    static String rowText(Device d, String listId, int n, String viewId) {
        ListView list = (ListView) d.find(listId);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(list.getResources().getIdentifier(viewId, "id", list.getContext().getPackageName())))
                .getText().toString();
    }

    /** Calls the server as another user would (form fields as the app sends them); returns the answer body. */
    static String post(StubServer server, String path, String userId, String field, String json) throws Exception {
        // The user id goes in the query string and the JSON in one URL-encoded form field.
        // Encoding keeps '&' and '=' inside the JSON from splitting the form.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?userId=" + userId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write((field + "=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a refused call fails the test here.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
