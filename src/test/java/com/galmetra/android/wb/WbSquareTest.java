/*
 * Searches the square's post tab and user tab, and checks that a result row opens the post detail
 * or the user profile.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The square: search posts or users. */
@RunWith(RobolectricTestRunner.class)
public class WbSquareTest {

    @Test
    public void searchPostsAndUsersAndOpenResults() throws Exception {
        Device d = WbTestSupport.openWb(StubServer.shared());
        String s = d.run("tap pub_inc_share_container_btn_tab_square");
        // The square shows the third user's post, which the home timeline leaves out.
        assertTrue(s, s.contains("王五 | 12-02 08:15 | 推荐一本书"));
        d.run("type search_box 书");
        s = d.run("tap search_btn");
        // Searching one character matches exactly two posts, newest first.
        assertTrue(s, s.contains("[1] 李老师 | 12-02 09:00 | 好书，值得一读") && s.contains("[2] 王五 | 12-02 08:15") && !s.contains("[3]"));
        s = d.run("item search_tab1_list 2");
        assertTrue(s, d.current() instanceof WbDetailActivity && s.contains("推荐一本书：《高效能人士的七个习惯》"));
        d.run("back");

        d.run("tap pub_inc_share_container_btn_tab_square");
        s = d.run("tap search_tab_topic_btn2");
        // The user tab swaps the post result list for the user list.
        assertTrue(s, s.contains("search_tab2_list") && !s.contains("search_tab1_list"));
        d.run("type search_box 王");
        s = d.run("tap search_btn");
        // Exactly one user matches, shown with a count of one fan.
        assertTrue(s, s.contains("[1] 王五 | 粉丝1人") && !s.contains("[2]"));
        s = d.run("item search_tab2_list 1");
        // The user row opens that user's profile.
        assertTrue(s, d.current() instanceof WbUserProfileActivity && s.contains("tab13_user_name TextView \"王五\""));
    }
}
