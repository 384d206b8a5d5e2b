/*
 * Walks the course screens through a scripted Device logged in as student against the shared
 * StubServer. Each d.run command (tap, type, item, button, back, show) acts on the current
 * activity and returns a text dump that the assertions search. The tests cover searching the list,
 * the detail grid and handing a section to ElsDownloader. They also play a section until it
 * completes and check that the progress reaches the list and, after a fresh launch, the server.
 * Finally they check a reused list row, a section with no stored size, a chapter, and the
 * colouring of VerticalSeekBar.
 */
package com.galmetra.android.els;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galmetra.android.R;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.els.comp.ElsCourseScoView;
import com.galmetra.android.els.comp.VerticalSeekBar;
import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.ElsCalls;
import com.galmetra.stubs.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Course list, course detail, player. */
@RunWith(RobolectricTestRunner.class)
public class ElsCourseTest {

    private StubServer server;
    private Device d;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // Every test starts from a fresh login as student on the shared stub server.
        d = ElsTestSupport.login(server, "student");
    }

    @Test
    public void courseListSearchesAndOpensDetail() throws Exception {
        String s = d.run("tap index_els");
        // The first course shows its teacher, category, hours, credits and 0% progress.
        assertTrue(s, s.contains("安全生产基础") && s.contains("讲师：刘工 类别：安全培训") && s.contains("学时：2.0 学分：1.5 进度：0%"));
        assertTrue(s, s.contains("高效沟通技巧"));
        d.run("type els_course_search_keyword 沟通");
        s = d.run("tap els_course_search_input");
        assertTrue(s, s.contains("高效沟通技巧") && !s.contains("安全生产基础"));
        // An empty keyword brings back the full list.
        d.run("type els_course_search_keyword ");
        s = d.run("tap els_course_search_input");
        assertTrue(s, s.contains("安全生产基础") && s.contains("高效沟通技巧"));
        d.run("type els_course_search_keyword 沟通");
        d.run("tap els_course_search_input");
        // Item positions follow the filtered list, so position 0 is now the communication course.
        s = d.run("item els_course_content 0");
        assertEquals(ElsCourseDetail.class, d.current().getClass());
        assertTrue(s, s.contains("txt_course_name TextView \"高效沟通技巧\""));
        d.run("back");
        s = d.run("tap els_course_home");
        assertTrue(s, s.contains("index_els"));
    }

    @Test
    public void courseDetailShowsSectionsAndHandsDownloadsOver() throws Exception {
        d.run("tap index_els");
        String s = d.run("item els_course_content 0");
        assertTrue(s, s.contains("安全生产基础") && s.contains("讲师：刘工 类别：安全培训") && s.contains("进度：0%"));
        assertNotNull(((ImageView) d.current().findViewById(R.id.mylearning_course_detail_pic)).getDrawable());
        GridView grid = d.current().findViewById(R.id.gdv_course_detail);
        assertEquals(3, grid.getAdapter().getCount());
        // There are three sections, labelled by position: the grid child at index 1 reads 第2节.
        assertEquals("第2节", ((TextView) grid.getChildAt(1)).getText().toString());

        s = ElsTestSupport.downloadSections(d, 1);
        ElsCourseSco picked = (ElsCourseSco) grid.getAdapter().getItem(1);
        assertNotNull(picked.getDownload());
        // Picking section 1 marks it for download, ElsDownloader reports bytes already fetched,
        // and the button text goes back to 下载.
        assertTrue(ElsDownloader.getDownloadProgress(picked).downloadedSize > 0);
        assertEquals("下载", ((TextView) d.current().findViewById(R.id.btn_download_course)).getText().toString());

        s = d.run("item gdv_course_detail 0");
        assertEquals(ElsCoursePlayer.class, d.current().getClass());
        assertTrue(s, s.contains("1 安全意识"));
    }

    @Test
    public void playerPlaysSectionAndRecordsProgress() throws Exception {
        d.run("tap index_els");
        d.run("item els_course_content 0");
        String s = d.run("item gdv_course_detail 0");
        ElsCoursePlayer player = (ElsCoursePlayer) d.current();
        VideoView video = player.findViewById(R.id.vedio_player_screen);
        // The section is not downloaded, so the video path is the server's media address named
        // after the section id.
        assertEquals(server.root() + "/els/media/c001s1.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        // time display moves on while playing; a touch on the video shows the controls; play/pause
        s = d.run("tap vedio_player_screen");
        // While playing, the time display moves off 00:00:00.
        assertNotEquals("00:00:00", ((TextView) player.findViewById(R.id.vedio_player_time)).getText().toString());
        d.run("tap vedio_player_state");
        assertTrue(!video.isPlaying());
        d.run("tap vedio_player_state");
        assertTrue(video.isPlaying());

        // lecture page and back to the video
        s = d.run("tap vedio_info_handler");
        WebView web = player.findViewById(R.id.vedio_info_content);
        // The same section's lecture page loads in the web view, and the toggle now reads 视频.
        assertEquals(server.root() + "/els/lecture/c001s1.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(s, s.contains("vedio_info_handler TextView \"视频\""));
        d.run("tap vedio_info_handler");

        // playlist side bar, previous at the first section
        s = d.run("tap vedio_player_list");
        assertTrue(s, s.contains("1 安全意识") && s.contains("3 应急处置"));
        d.run("tap vedio_player_list");
        s = d.run("tap vedio_player_prev");
        // Going back from the first section only shows a notice.
        assertTrue(s, s.contains("当前是已经是第一个章节。"));

        // watch to the end: the section is complete
        for (int i = 0; i < 30 && !s.contains("学习完成"); i++) s = d.run("show");
        assertTrue(s, s.contains("学习完成，请选择下一章节继续学习。"));
        d.run("tap vedio_player_exit");
        // Leaving asks for confirmation, and 确定 returns to the detail screen.
        s = d.run("button 确定");
        assertEquals(ElsCourseDetail.class, d.current().getClass());
        // One of three sections is complete, and 1/3 shows as 33%.
        assertTrue(s, s.contains("进度：33%"));
        GridView grid = d.current().findViewById(R.id.gdv_course_detail);
        assertEquals(100, ((ElsCourseScoView) grid.getChildAt(0)).getProgress());
        d.run("back");
        d.run("back");
        s = d.run("tap index_els");
        assertTrue(s, s.contains("学时：2.0 学分：1.5 进度：33%"));

        // the next start-up sync takes the progress to the server
        new Device(server).launch();
        JsonObject p = ElsCalls.progress(server, "u0001", "c001");
        // The 0.01 tolerance rules out 33.33, so the uploaded rate is the whole percent 33.
        assertEquals(33f, p.get("studyRate").getAsFloat(), 0.01);
        // complete is a JSON array of the finished section ids.
        assertEquals("[\"c001s1\"]", p.get("complete").toString());
    }

    @Test
    public void finishedMarkLeavesARowReusedForAnUnfinishedCourse() throws Exception {
        for (String sco : new String[] {"c001s1", "c001s2", "c001s3"}) {
            // Watching all three sections through makes course c001 finished before the list is
            // shown.
            ElsOfflineService.updateStudyProgress("c001", sco, "u0001", 60000, 60000);
        }
        d.run("tap index_els");
        ListView list = d.current().findViewById(R.id.els_course_content);
        View row = list.getAdapter().getView(0, null, list);
        ImageView mark = row.findViewById(R.id.vocation_item_biaoxian);
        assertNotNull(mark.getBackground());
        // The row built for position 0 comes back as the convertView for position 1, an unfinished
        // course, so the mark has to be cleared on reuse.
        list.getAdapter().getView(1, row, list);
        assertNull(mark.getBackground());
        // Lets pending work settle so the rows' cover loads finish before the test ends.
        d.settle(); // the rows' cover loads end within this test
    }

    @Test
    public void playerPlaysASectionWithNoStoredDownloadSizeAndLeavesAChapter() throws Exception {
        // section 1 picked for download with no size stored yet; section 2 is a chapter (no video of its own)
        CommonDBUtil.getDatabase().execSQL("UPDATE els_course_sco SET download = 1, vedio_download_size = NULL WHERE sco_id = 'c001s1'");
        CommonDBUtil.getDatabase().execSQL("UPDATE els_course_sco SET is_chapter = 1 WHERE sco_id = 'c001s2'");
        ElsTestSupport.openFirstCourse(d);
        d.run("item gdv_course_detail 0");
        VideoView video = d.current().findViewById(R.id.vedio_player_screen);
        assertEquals(server.root() + "/els/media/c001s1.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        d.run("tap vedio_player_exit");
        d.run("button 确定");
        d.run("item gdv_course_detail 1");
        // Picking the chapter, which has no video of its own, ends on ElsIndexActivity and not in
        // the player.
        assertEquals(ElsIndexActivity.class, d.current().getClass());
    }

    @Test
    public void volumeBarIsFilledBelowItsThumb() throws Exception {
        VerticalSeekBar bar = new VerticalSeekBar(d.current());
        bar.layout(0, 0, 40, 200);
        bar.setProgress(30, false);
        // the colour of each line by where it starts: the thumb sits at 30% from the bottom (y 140 of 200)
        java.util.Map<Float, Integer> colourFrom = new java.util.HashMap<>();
        // Instead of drawing, the canvas records each line's start y and paint colour; a later
        // line at the same y overwrites an earlier one.
        bar.draw(new Canvas(Bitmap.createBitmap(40, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                colourFrom.put(startY, paint.getColor());
            }
        });
        // y 140 is 200 − 30% × 200. The line starting at the thumb has the progress colour, and
        // the one starting at the top has the hint colour.
        assertEquals(Integer.valueOf(d.current().getResources().getColor(R.color.els_video_progress)), colourFrom.get(140f));
        assertEquals(Integer.valueOf(d.current().getResources().getColor(R.color.text_hint)), colourFrom.get(0f));
    }
}
