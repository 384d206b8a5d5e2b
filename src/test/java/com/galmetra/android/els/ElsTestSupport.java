package com.galmetra.android.els;

import android.os.Handler;

import com.galmetra.android.R;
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
        // Each login starts from a closed database, so the device opens a new one.
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        // The progress map is static and outlives a test; old entries would otherwise count in
        // downloadsDone and waitFor.
        ElsDownloader.getProgressMap().clear();
        // the download progress poll runs on the main looper, which Robolectric empties between tests
        Field f = ElsDownloader.class.getDeclaredField("handler");
        f.setAccessible(true);
        Handler poll = (Handler) f.get(null);
        // Checked first, so a second poll message is never queued beside a live one.
        if (!poll.hasMessages(11)) poll.sendEmptyMessage(11);
        Device d = new Device(server).launch();
        d.run("type corp_code galmetra");
        d.run("type username " + loginName);
        d.run("type password 123456");
        String s = d.run("tap login_btn");
        // Fails at once with the screen text if the login did not reach the menu.
        if (!s.contains("index_els")) throw new AssertionError("not at the main menu:\n" + s);
        return d;
    }

    /** Selects sections (grid positions) of the open course detail and downloads them (answering the Wi-Fi question). */
    static String downloadSections(Device d, int... positions) throws Exception {
        d.run("tap btn_download_course");
        d.run("button 确定");
        d.run("tap btn_download_course");
        d.run("button 确定");
        for (int p : positions) d.run("item gdv_course_detail " + p);
        d.run("tap btn_download_course");
        d.run("button 确定");
        return downloadsDone(d);
    }

    /** Waits until every download has stopped (the device goes on meanwhile); the screen. */
    static String downloadsDone(Device d) throws Exception {
        // Both checks are needed: a progress can read STOPED while the downloading thread is still
        // on its way out.
        waitUntil(() -> !downloadThreadBusy() && ElsDownloader.getProgressMap()
                .values().stream().allMatch(p -> p.state == ElsDownloader.STOPED), "downloads not done");
        return d.run("show");
    }

    /** The course list, then the detail of the first course (安全生产基础). */
    static String openFirstCourse(Device d) throws Exception {
        d.run("tap index_els");
        return d.run("item els_course_content 0");
    }

    /** Opens the download centre from the main menu (the device draws it, as its tab buttons need before a touch). */
    static String openDownloadCentre(Device d) throws Exception {
        return d.run("tap index_offline_download");
    }

    /** The expected bytes of a seed section video. */
    static byte[] videoBytes(int size) {
        byte[] b = new byte[size];
        // The same byte for each position as the stub serves.
        for (int i = 0; i < size; i++) b[i] = ElsCalls.videoByte(i);
        return b;
    }

    /** Waits until the download progress of the section meets the condition. */
    static ElsDownloader.Progress waitFor(ElsCourseSco sco, java.util.function.Predicate<ElsDownloader.Progress> until)
            throws InterruptedException {
        waitUntil(() -> {
            // The map has no entry until the downloader has taken up the section.
            ElsDownloader.Progress p = ElsDownloader.getProgressMap().get(sco);
            return p != null && until.test(p);
        }, "download progress not reached");
        return ElsDownloader.getProgressMap().get(sco);
    }

    /** Waits (real time, at most 20 s) until the condition holds; downloads run on their own threads meanwhile. */
    private static void waitUntil(java.util.function.BooleanSupplier condition, String failure) throws InterruptedException {
        // Real time, not looper time, because the downloads run on their own threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(failure);
            Thread.sleep(5);
        }
    }

    /**
     * In the download centre's downloading tab: starts row n (taps as a user; the Wi-Fi question closed, the download
     * goes on) and pauses it (taps again) once part of it has arrived; answers how many bytes it had when it stopped.
     */
    static long startAndPause(Device d, int n) throws Exception {
        AdapterView<?> list = d.current().findViewById(R.id.downloader_content);
        ElsCourseSco sco = (ElsCourseSco) list.getAdapter().getItem(n);
        d.run("item downloader_content " + n);
        d.run("button 取消");
        // Waits for a partial file (more than 0 bytes, fewer than the total), so the pause lands
        // mid-file.
        waitFor(sco, p -> p.state == ElsDownloader.PROCESSING && p.downloadedSize > 0 && p.downloadedSize < p.totalSize);
        d.run("item downloader_content " + n);
        // Also waits for the thread to end, so the returned size is the one a resume starts from.
        return waitFor(sco, p -> p.state == ElsDownloader.STOPED && !downloadThreadBusy()).downloadedSize;
    }

    private static boolean downloadThreadBusy() {
        // Scans every thread's stack by class name, so the test needs no reference to the
        // downloader class.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                if (f.getClassName().equals("com.galmetra.service.util.ServiceDownloader")) return true;
            }
        }
        return false;
    }
}
