/*
 * Checks the course rules through ElsOfflineService, ElsUtil and the stub server. A section
 * completes once 80% of it is watched, and the course rate is the share of completed sections.
 * Launching a new Device syncs: progress goes up to the server and comes back into stored or fresh
 * databases. A paused download survives online viewing and resumes from its offset. A video
 * address without an extension maps to an .mp4 file in the video folder.
 */
package com.galmetra.android.els;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.R;

import android.widget.AdapterView;
import android.widget.GridView;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.els.comp.ElsCourseScoView;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.ctrl.ElsUtil;
import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.ElsCalls;
import com.galmetra.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The rules the course jobs rest on: completion, progress sync, download resume. */
@RunWith(RobolectricTestRunner.class)
public class ElsRulesTest {

    private StubServer server;
    private Device d;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        d = ElsTestSupport.login(server, "student");
    }

    private static ElsCourse course() {
        // A fresh lookup on every call, so each assertion sees the course as stored at that
        // moment.
        return ElsOfflineService.getCourseByCourseId("c001", "u0001");
    }

    @Test
    public void sectionCompletesAtEightyPercentAndSetsTheCourseRate() {
        // 47999 of 60000 is 79.998%, just under 80%, so the section stays incomplete and the
        // course stays at 0.
        ElsOfflineService.updateStudyProgress("c001", "c001s1", "u0001", 47999, 60000);
        assertEquals(Boolean.FALSE, course().getCourseScos().get(0).getStudyComplete());
        assertEquals(0f, course().getStudyRate(), 0.01);
        // 48000 / 60000 is exactly 80%, so the section is complete, and one of three sections
        // gives 33.
        ElsOfflineService.updateStudyProgress("c001", "c001s1", "u0001", 48000, 60000);
        assertEquals(Boolean.TRUE, course().getCourseScos().get(0).getStudyComplete());
        assertEquals(33f, course().getStudyRate(), 0.01);
        ElsOfflineService.updateStudyProgress("c001", "c001s2", "u0001", 60000, 60000);
        ElsOfflineService.updateStudyProgress("c001", "c001s3", "u0001", 60000, 60000);
        // All three complete gives 100.
        assertEquals(100f, course().getStudyRate(), 0.01);
    }

    @Test
    public void progressGoesUpAtTheNextSyncAndComesBackToAFreshDevice() throws Exception {
        // what the player saves when section 1 was watched through
        ElsOfflineService.updateStudyProgress("c001", "c001s1", "u0001", 60000, 60000);
        new Device(server).launch();
        // Launching a new Device syncs, so the server now holds c001s1 as complete.
        assertEquals("[\"c001s1\"]", ElsCalls.progress(server, "u0001", "c001").get("complete").toString());

        // another device (nothing stored) gets it back with the courses
        String db = CommonDBUtil.getDatabasePath() + "/" + CommonDBUtil.databaseName;
        // The database is closed before its file is deleted; the deletion has to succeed for the
        // fresh-device case to hold.
        CommonDBUtil.closeDatabase();
        assertTrue(new File(db).delete());
        // Logging in again starts from an empty database and loads the courses, with their
        // progress, from the server.
        d = ElsTestSupport.login(server, "student");
        String s = d.run("tap index_els");
        assertTrue(s, s.contains("安全生产基础 | 类别：安全培训 | 讲师：刘工 类别：安全培训 | 学时：2.0 学分：1.5 进度：33%"));
        d.run("item els_course_content 0");
        GridView grid = d.current().findViewById(R.id.gdv_course_detail);
        // Only section 1 comes back complete.
        assertEquals(100, ((ElsCourseScoView) grid.getChildAt(0)).getProgress());
        assertEquals(0, ((ElsCourseScoView) grid.getChildAt(1)).getProgress());
    }

    @Test
    public void pausedDownloadWatchedOnlineResumesIntact() throws Exception {
        ElsTestSupport.openFirstCourse(d);
        ElsCalls.setDown(server, true);
        ElsTestSupport.downloadSections(d, 0);
        ElsCalls.setDown(server, false);
        d.run("back");
        d.run("back");
        ElsTestSupport.openDownloadCentre(d);
        d.run("item downloader_content 0");
        d.run("button 确定");
        // Section 1's download is paused part way, and stopped is the byte offset it reached.
        long stopped = ElsTestSupport.startAndPause(d, 0);

        // the half-fetched section is watched online meanwhile
        d.run("back");
        ElsTestSupport.openFirstCourse(d);
        // Playing the same section online in between must not disturb the partial file.
        d.run("item gdv_course_detail 0");
        assertTrue(d.current() instanceof ElsCoursePlayer);
        d.run("tap vedio_player_exit");
        d.run("button 确定");
        d.run("back");
        d.run("back");

        ElsTestSupport.openDownloadCentre(d);
        d.run("item downloader_content 0");
        d.run("button 确定");
        d.run("item downloader_content 0");
        // 确定 on the first dialog, then 取消 on the next; the download still finishes.
        d.run("button 取消");
        ElsTestSupport.downloadsDone(d);
        List<String> ranges = ElsCalls.ranges(server);
        // The final request resumes from the paused offset up to 307200.
        assertEquals("bytes=" + stopped + "-307200", ranges.get(ranges.size() - 1));
        ElsCourseSco sco = ElsOfflineService.getCourseScos("c001", "u0001").get(0);
        assertEquals(Long.valueOf(307200), sco.getVedioDownloadSize());
        // The stored size is the whole video, and the kept header is its first 50 bytes.
        assertArrayEquals(Arrays.copyOf(ElsTestSupport.videoBytes(50), 50), sco.getVedioHeader());
    }

    @Test
    public void syncTakesTheServersProgressIntoAStoredCourse() throws Exception {
        ElsOfflineService.updateStudyProgress("c001", "c001s1", "u0001", 60000, 60000);
        new Device(server).launch();
        // this device's rows fall behind what the server holds (as when the section was watched on another device)
        CommonDBUtil.getDatabase().execSQL("UPDATE els_course SET study_rate = 0");
        // Resetting the local rows leaves this device behind the server.
        CommonDBUtil.getDatabase().execSQL("UPDATE els_course_sco SET study_complete = 0");
        new Device(server).launch();
        // The second launch brings back the server's 33% and the completed section.
        assertEquals(33f, course().getStudyRate(), 0.01);
        assertEquals(Boolean.TRUE, course().getCourseScos().get(0).getStudyComplete());
        // An unknown course id yields null.
        assertNull(ElsOfflineService.getCourseByCourseId("c999", "u0001"));
    }

    @Test
    public void videoAddressWithoutExtensionGetsAFileInTheVideoFolder() {
        String path = ElsUtil.getElsVedioPath("http://media.example.com/v/c001s1");
        assertEquals(ElsUtil.getElsVedioDirectory(), new File(path).getParent());
        // The file still lands in the video folder, with a name ending in .mp4.
        assertTrue(path, path.endsWith(".mp4"));
    }
}
