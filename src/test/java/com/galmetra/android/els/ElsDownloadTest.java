/*
 * Exercises the download centre through the scripted Device. Sections picked on the course detail
 * are fetched from the stub server and counted in the 下载中 and 已下载 tabs. They can be paused and
 * resumed with a Range request, deleted with their files in edit mode, and played from the local
 * file while the server is down. row and file read back the adapter's ElsCourseSco and its stored
 * bytes, and ElsUtil.unmaskVedio puts the kept header back before whole-file comparisons.
 */
package com.galmetra.android.els;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galmetra.android.R;

import android.os.Environment;
import android.widget.AdapterView;
import android.widget.VideoView;

import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.ctrl.ElsUtil;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.ElsCalls;
import com.galmetra.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The download centre. */
@RunWith(RobolectricTestRunner.class)
public class ElsDownloadTest {

    /**
     * Size of each stub video: 307200 bytes, which shows as 0.29M (307200 / 1048576 ≈ 0.293).
     */
    private static final int SIZE = 307200;

    private StubServer server;
    private Device d;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        d = ElsTestSupport.login(server, "student");
    }

    private ElsCourseSco row(int n) {
        // The n-th ElsCourseSco in the download list of the current screen.
        return (ElsCourseSco) ((AdapterView<?>) d.current().findViewById(R.id.downloader_content)).getAdapter().getItem(n);
    }

    private static byte[] file(ElsCourseSco sco) throws Exception {
        // The local copy lives at the path ElsUtil derives from the section's video address.
        return Files.readAllBytes(new File(ElsUtil.getElsVedioPath(sco.getVedioUrl())).toPath());
    }

    @Test
    public void chosenSectionsAreFetchedAndCountedInTheTabs() throws Exception {
        String s = ElsTestSupport.openDownloadCentre(d);
        assertTrue(s, s.contains("下载中(0)") && s.contains("已下载(0)"));
        d.run("back");
        ElsTestSupport.openFirstCourse(d);
        ElsTestSupport.downloadSections(d, 0, 1);
        d.run("back");
        d.run("back");
        s = ElsTestSupport.openDownloadCentre(d);
        // Both downloads end before the centre is reopened, so nothing is left in progress.
        assertTrue(s, s.contains("下载中(0)") && s.contains("已下载(2)"));
        // The tap on downloader_online_disabled switches to the downloaded list.
        s = d.run("tap downloader_online_disabled");
        assertTrue(s, s.contains("1. 安全意识 | 安全生产基础") && s.contains("2. 事故预防 | 安全生产基础"));
        byte[] whole = ElsTestSupport.videoBytes(SIZE);
        for (int n = 0; n < 2; n++) {
            byte[] got = file(row(n));
            assertEquals(SIZE, got.length);
            // stored masked: the header is kept apart and the file's first 50 bytes are zeroed
            assertArrayEquals(new byte[50], Arrays.copyOf(got, 50));
            assertArrayEquals(Arrays.copyOfRange(whole, 50, SIZE), Arrays.copyOfRange(got, 50, SIZE));
        }
    }

    @Test
    public void failedDownloadRestartsAndPausedDownloadResumesWithRange() throws Exception {
        // With the server down, the picked section fails and is listed in progress at 0%.
        ElsCalls.setDown(server, true);
        ElsTestSupport.openFirstCourse(d);
        ElsTestSupport.downloadSections(d, 2);
        ElsCalls.setDown(server, false);
        d.run("back");
        d.run("back");
        String s = ElsTestSupport.openDownloadCentre(d);
        assertTrue(s, s.contains("下载中(1)") && s.contains("3. 应急处置 | 安全生产基础") && s.contains("0%"));
        d.run("item downloader_content 0");
        // Confirming on the failed row starts it again.
        d.run("button 确定");

        // startAndPause answers how many bytes had been fetched when the download stopped.
        long stopped = ElsTestSupport.startAndPause(d, 0);
        s = d.run("show");
        // The progress line shows the fetched size in megabytes with two decimals, the 0.29M
        // total, and a percent from 1 to 99 ([1-9]\d?).
        assertTrue(s, s.matches("(?s).*3\\. 应急处置 \\| 安全生产基础 \\| 0\\.\\d\\dM/0\\.29M \\| [1-9]\\d?%.*"));
        assertFalse(ElsDownloader.isDownloading(row(0)));

        d.run("item downloader_content 0");
        // This time the dialog is answered 取消, and the section still goes on to finish.
        d.run("button 取消");
        ElsTestSupport.downloadsDone(d);
        List<String> ranges = ElsCalls.ranges(server);
        // The last request resumes at the stopped offset and names SIZE, not SIZE − 1, as its end.
        assertEquals("bytes=" + stopped + "-" + SIZE, ranges.get(ranges.size() - 1));
        s = d.run("tap downloader_online_disabled");
        assertTrue(s, s.contains("已下载(1)"));
        ElsCourseSco sco = row(0);
        ElsUtil.unmaskVedio(sco);
        // Once the header is put back, the file equals the whole video.
        assertArrayEquals(ElsTestSupport.videoBytes(SIZE), file(sco));
    }

    @Test
    public void editModeDeletesSelectedRowsAndTheirFiles() throws Exception {
        // Fakes the external storage: 25600 available blocks at a 4096-byte block size give 100
        // MiB, shown as 100.00M.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 25600, 25600);
        ElsTestSupport.openFirstCourse(d);
        ElsTestSupport.downloadSections(d, 0, 1);
        d.run("back");
        d.run("back");
        ElsTestSupport.openDownloadCentre(d);
        d.run("tap downloader_online_disabled");
        ElsCourseSco first = row(0), second = row(1);
        String s = d.run("tap downloader_operate_edit");
        // 0.59M is two files of 307200 bytes: 614400 / 1048576 ≈ 0.586.
        assertTrue(s, s.contains("已下载：0.59M 可用空间：100.00M"));
        assertTrue(s, s.contains("downloader_operate_delete TextView \"删除\""));
        AdapterView<?> list = d.current().findViewById(R.id.downloader_content);
        // Ticks the first row's checkbox directly on the list child.
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        s = d.run("tap downloader_operate_delete");
        assertTrue(s, s.contains("已下载(1)") && !s.contains("1. 安全意识"));
        assertFalse(new File(ElsUtil.getElsVedioPath(first.getVedioUrl())).exists());
        // Only the ticked row's file is removed; the other stays.
        assertTrue(new File(ElsUtil.getElsVedioPath(second.getVedioUrl())).exists());

        d.run("tap downloader_select_all");
        s = d.run("tap downloader_operate_delete");
        assertTrue(s, s.contains("已下载(0)"));
        assertFalse(new File(ElsUtil.getElsVedioPath(second.getVedioUrl())).exists());
        assertEquals(0, ElsOfflineService.countDownloadScos("u0001", false));
        // No downloaded section is left under either flag.
        assertEquals(0, ElsOfflineService.countDownloadScos("u0001", true));
    }

    @Test
    public void downloadedSectionPlaysFromItsFileWithTheServerDown() throws Exception {
        ElsTestSupport.openFirstCourse(d);
        ElsTestSupport.downloadSections(d, 0);
        d.run("back");
        d.run("back");
        // The server goes down only after the download, so playback can rest only on the local
        // file.
        ElsCalls.setDown(server, true);
        ElsTestSupport.openDownloadCentre(d);
        d.run("tap downloader_online_disabled");
        ElsCourseSco sco = row(0);
        String s = d.run("item downloader_content 0");
        assertEquals(ElsCoursePlayer.class, d.current().getClass());
        assertFalse(s, s.contains("视频无法播放"));
        VideoView video = d.current().findViewById(R.id.vedio_player_screen);
        String local = ElsUtil.getElsVedioPath(sco.getVedioUrl());
        // The player is handed the local path, not the server address.
        assertEquals(local, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        // what the player handed to the media player: the stored header put back on the file
        ElsCourseSco stored = ElsOfflineService.getCourseScos(sco.getCourseId(), "u0001").get(0);
        ElsUtil.unmaskVedio(stored);
        assertArrayEquals(ElsTestSupport.videoBytes(SIZE), file(stored));
    }
}
