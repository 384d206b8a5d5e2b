package com.galmetra.android.els;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.galmetra.android.R;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.stubs.ElsCalls;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import java.lang.reflect.Field;

/** Shared steps of the els tests. */
final class ElsTestSupport {

    /** A fresh device logged in as a seed user (password 123456), at the main menu. */
    static Device login(StubServer server, String loginName) throws Exception {
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        ElsDownloader.getProgressMap().clear();
        // the download progress poll runs on the main looper, which Robolectric empties between tests
        Field f = ElsDownloader.class.getDeclaredField("handler");
        f.setAccessible(true);
        Handler poll = (Handler) f.get(null);
        if (!poll.hasMessages(11)) poll.sendEmptyMessage(11);
        Device d = new Device(server).launch();
        d.run("type corp_code galmetra");
        d.run("type username " + loginName);
        d.run("type password 123456");
        String s = d.run("tap login_btn");
        if (!s.contains("index_els")) throw new AssertionError("not at the main menu:\n" + s);
        return d;
    }

    /** A finger tap on row n of a list or grid whose rows handle their own clicks; answers the screen after it. */
    static String tapRow(Device d, int listId, int n) throws Exception {
        AdapterView<?> list = d.current().findViewById(listId);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return d.run("show");
    }

    /** Selects sections (grid positions) of the open course detail and downloads them (answering the Wi-Fi question). */
    static String downloadSections(Device d, int... positions) throws Exception {
        d.run("tap btn_download_course");
        d.run("button 确定");
        d.run("tap btn_download_course");
        d.run("button 确定");
        for (int p : positions) tapRow(d, R.id.gdv_course_detail, p);
        d.run("tap btn_download_course");
        return d.run("button 确定");
    }

    /** The course list, then the detail of the first course (安全生产基础). */
    static String openFirstCourse(Device d) throws Exception {
        d.run("tap index_els");
        return d.run("item els_course_content 0");
    }

    /**
     * Opens the download centre from the main menu. The screen is drawn once, as a device shows it before it can be
     * touched (the tab buttons find their background view when first drawn).
     */
    static String openDownloadCentre(Device d) throws Exception {
        d.run("tap index_offline_download");
        View root = d.current().getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888)));
        return d.run("show");
    }

    /** The expected bytes of a seed section video. */
    static byte[] videoBytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = ElsCalls.videoByte(i);
        return b;
    }

    /** Waits (real time, at most 20 s) until the download progress of the section meets the condition. */
    static ElsDownloader.Progress waitFor(ElsCourseSco sco, java.util.function.Predicate<ElsDownloader.Progress> until)
            throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ElsDownloader.Progress p = (ElsDownloader.Progress) ElsDownloader.getProgressMap().get(sco);
            if (p != null && until.test(p)) return p;
            Thread.sleep(5);
        }
        throw new AssertionError("download progress not reached");
    }

    /**
     * In the download centre's downloading tab: starts row n (taps as a user, no waiting) and pauses it (taps again)
     * once part of it has arrived; answers how many bytes it had when it stopped.
     */
    static long startAndPause(Device d, int n) throws Exception {
        AdapterView<?> list = d.current().findViewById(R.id.downloader_content);
        ElsCourseSco sco = (ElsCourseSco) list.getAdapter().getItem(n);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        row.performClick();
        waitFor(sco, p -> p.state == ElsDownloader.PROCESSING && p.downloadedSize > 0 && p.downloadedSize < p.totalSize);
        row.performClick();
        long stopped = waitFor(sco, p -> p.state == ElsDownloader.STOPED && !downloadThreadBusy()).downloadedSize;
        d.run("button 取消");
        return stopped;
    }

    private static boolean downloadThreadBusy() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                if (f.getClassName().equals("com.galmetra.service.util.ServiceDownloader")) return true;
            }
        }
        return false;
    }
}
