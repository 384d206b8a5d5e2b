/*
 * Checks the home timeline. It covers which posts are shown and how they render, the picture
 * preview, opening a post, the long-press menu, pull-to-refresh, and footer paging. A second test
 * drives a real held touch on a row to show that the long press opens the menu while a pull does
 * not. Steps share one device, so each step acts on the screen the step before it left.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.wb.util.WbClickableSpan;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timeline (home tab). */
@RunWith(RobolectricTestRunner.class)
public class WbTimelineTest {

    @Test
    public void timelineRefreshesLoadsMoreAndOpensPostsPicturesAndMenu() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);
        String s = d.screen();
        // own posts and those of the users followed (李老师), newest first, with topic, client and counts
        assertTrue(s, s.contains("[1] 张三 | 12-03 11:00 | 新员工培训第一天，大家好！  新员工培训"));
        // Row 2 is a forward that quotes the third user's original.
        assertTrue(s, s.contains("好书，值得一读 | @王五： 推荐一本书：《高效能人士的七个习惯》"));
        // the quoted original keeps its text and topic chip as they are, not read again as HTML
        TextView refer = (TextView) ((ListView) d.find("tab1_list")).getChildAt(2).findViewById(R.id.refer_content);
        // The quoted text keeps its exact spacing and topic chip, with exactly one clickable span.
        assertEquals("@王五： 推荐一本书：《高效能人士的七个习惯》  读书分享  ", refer.getText().toString());
        assertEquals(1, ((Spanned) refer.getText()).getSpans(0, refer.length(), WbClickableSpan.class).length);
        // Post b1 shows no forwards yet and two comments.
        assertTrue(s, s.contains("[4] 李老师 | 12-01 09:00 | 本周的安全生产课程已上线，@张三 记得按时学习。  安全生产   | 来自： 网页微博 | 转发 | 0 | 评论 | 2"));
        // The third user's own post is absent because u0001 does not follow that user.
        assertTrue(s, !s.contains("王五 | 12-02 08:15"));

        // the picture of a post opens the preview
        assertNotNull("picture not loaded", ((ImageView) d.find("small_img")).getDrawable());
        // Tapping the picture opens an in-screen preview.
        d.run("tap small_img");
        assertNotNull(((ImageView) d.find("imgFacade")).getDrawable());
        // Tapping the main container dismisses the preview.
        s = d.run("tap pub_inc_share_index_main_container");
        assertTrue(s, !s.contains("imgFacade"));

        // a post opens its detail
        s = d.run("item tab1_list 1");
        // Row 1 opens its detail.
        assertTrue(s, d.current() instanceof WbDetailActivity && s.contains("新员工培训第一天，大家好！"));
        d.run("back");

        // long press: the menu; collect, then view the author's profile
        s = d.run("longitem tab1_list 2");
        assertTrue(s, s.contains("微博功能") && s.contains("[0] 转发") && s.contains("[1] 评论") && s.contains("[2] 收藏") && s.contains("[3] 查看个人资料"));
        s = d.run("button 收藏");
        // Collecting from the menu shows its toast.
        assertTrue(s, s.contains("toast: 收藏微博成功."));
        d.run("longitem tab1_list 4");
        s = d.run("button 查看个人资料");
        assertTrue(s, d.current() instanceof WbUserProfileActivity && s.contains("tab13_user_name TextView \"李老师\""));
        d.run("back");
        d.run("longitem tab1_list 1");
        s = d.run("button 查看个人资料");
        // u0001's own profile opens as a tab inside the index screen, not as a separate activity.
        assertTrue(s, d.current() instanceof WbIndexActivity && s.contains("tab13_user_name TextView \"张三\""));

        // Returns to the home tab before the refresh steps.
        d.run("tap pub_inc_share_container_btn_tab_home");

        // pull to refresh shows what was posted meanwhile; more posts than a page: the footer loads the rest
        for (int i = 1; i <= 20; i++) WbTestSupport.post(server, "u0002", "第" + i + "条通知", "");
        // Twenty new posts fill a whole page, so the newest one tops the list after the pull.
        s = d.run("pull tab1_list");
        assertTrue(s, s.contains("[1] 李老师 | 刚刚 | 第20条通知"));
        // A page holds 20 rows.
        assertEquals(20, WbTestSupport.adapter(d, "tab1_list").getCount());
        WbTestSupport.more(d, "tab1_list");
        // The footer adds the four earlier posts: 20 + 4 = 24.
        assertEquals(24, WbTestSupport.adapter(d, "tab1_list").getCount());
        d.run("pull tab1_list");
        // A pull reloads only the first page, dropping back to 20.
        assertEquals(20, WbTestSupport.adapter(d, "tab1_list").getCount());
    }

    @Test
    public void holdingARowOpensItsMenuAndAPullDoesNot() throws Exception {
        Device d = WbTestSupport.openWb(StubServer.shared());
        // A pull alone must not open the post menu.
        String s = d.run("pull tab1_list");
        assertTrue(s, !s.contains("微博功能"));
        // a finger held on the second post, then lifted
        ListView list = (ListView) d.find("tab1_list");
        // getChildAt counts only attached rows, so the adapter position is offset by the first
        // visible one.
        View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch goes to the row's centre in window coordinates, matching the root view that
        // receives it.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idles the main looper for twice the long-press timeout so the pending long-press check
        // runs while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        // The up event lifts the finger after the long press has fired.
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        s = d.run("show");
        assertTrue(s, s.contains("微博功能") && s.contains("[0] 转发"));
    }
}
