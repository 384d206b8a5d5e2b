package com.galmetra.android.qa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.robolectric.shadows.ShadowDialog;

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
        d.run("tap index_activity");
        return d;
    }

    /**
     * Taps a toggle button (comp.TbcToggleButton) after the screen has been drawn once, as a device's screen is:
     * the button finds the view it paints on while drawing.
     */
    static String tapToggle(Device d, String id) throws Exception {
        View screen = d.current().getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888)));
        String s = d.run("tap " + id);
        // the device's settle can end before a just-submitted background task has started: settle once more
        Thread.sleep(300);
        d.settle();
        return s + d.screen();
    }

    /** The search action of the keyboard on a text box. */
    static void imeSearch(Device d, String id) {
        ((TextView) d.find(id)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle();
    }

    /** Pulls a list down far enough to refresh it. */
    static void pull(Device d, String id) {
        View list = d.find(id);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 1500, 0));
        d.settle();
    }

    /** Types into the (id-less) text box of the open dialog. */
    static void dialogType(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
    }

    /** Clicks the view with that id in row n (adapter position) of a list. */
    static void tapInRow(Device d, String listId, int n, String viewId) {
        ListView list = (ListView) d.find(listId);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        row.findViewById(list.getResources().getIdentifier(viewId, "id", list.getContext().getPackageName())).performClick();
        d.settle();
    }

    /** Clicks the last footer of a list ("more"), laid out on screen or not. */
    static String tapFooter(Device d, String listId) throws Exception {
        ListView list = (ListView) d.find(listId);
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

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Calls the server as another user would (form fields as the app sends them); returns the answer body. */
    static String post(StubServer server, String path, String userId, String field, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?userId=" + userId).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write((field + "=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
