/*
 * Walks u0001's own profile tab and u0002's profile. It checks the counts on each and opens every
 * list, checking that each row leads to the matching screen: a topic, a post or a user profile.
 * Back presses return to the home screen between lists, so the profile tab is tapped again before
 * each one.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profiles: own tab, another user's, and the lists, each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class WbProfileTest {

    @Test
    public void ownAndOtherProfileWithListsOpeningTheirScreens() throws Exception {
        Device d = WbTestSupport.openWb(StubServer.shared());
        String s = d.run("tap pub_inc_share_container_btn_tab_profile");
        // The user's own profile has no follow toggle.
        assertTrue(s, s.contains("tab13_user_name TextView \"张三\"") && !s.contains("tab11_follow"));
        // Each count is checked: one followed user, one fan, two posts, one topic and one
        // collected post.
        assertTrue(s, s.contains("tab13_following_user_count TextView \"1\"") && s.contains("tab13_fans_count TextView \"1\"")
                && s.contains("tab13_wb_count TextView \"2\"") && s.contains("tab13_concerned_topic_count TextView \"1\"")
                && s.contains("tab13_collected_blog_count TextView \"1\""));

        s = d.run("tap tab13_concerned_topic_btn");
        // The topic list holds exactly one row.
        assertTrue(s, s.contains("userProfileDetailTitle TextView \"关注的话题\"") && s.contains("[1] 安全生产") && !s.contains("[2]"));
        s = d.run("item wb_topic_detail_list_item 1");
        assertTrue(s, d.current() instanceof WbTopicActivity && s.contains("topicTitle TextView \"安全生产\""));
        d.run("back");
        // Two backs leave the topic screen and then the list, which is why the profile tab is
        // tapped again.
        d.run("back");

        d.run("tap pub_inc_share_container_btn_tab_profile");
        s = d.run("tap tab13_collected_blog_btn");
        // The collected list shows u0002's post b1 with its fixed time.
        assertTrue(s, s.contains("userProfileDetailTitle TextView \"收藏\"") && s.contains("[1] 李老师 | 12-01 09:00 | 本周的安全生产课程已上线"));
        s = d.run("item wb_topic_detail_list_item 1");
        assertTrue(s, d.current() instanceof WbDetailActivity);
        d.run("back");
        d.run("back");

        d.run("tap pub_inc_share_container_btn_tab_profile");
        s = d.run("tap tab13_following_user_btn");
        // u0001 follows only u0002, and the row offers to unfollow.
        assertTrue(s, s.contains("userProfileDetailTitle TextView \"关注的人\"") && s.contains("[1] 李老师 | 取消关注"));
        s = d.run("item wb_topic_detail_list_item 1");
        // Another user's profile shows the follow toggle in its unfollow state, two fans, and no
        // topic button.
        assertTrue(s, d.current() instanceof WbUserProfileActivity && s.contains("tab13_user_name TextView \"李老师\"")
                && s.contains("tab11_follow TbcToggleButton \"取消关注\"") && s.contains("tab13_fans_count TextView \"2\"")
                && !s.contains("tab13_concerned_topic_btn"));

        // another user's lists: posts (a row opens the post) and fans (a row opens that user)
        s = d.run("tap tab13_wb_btn");
        // u0002 has exactly two posts, newest first.
        assertTrue(s, s.contains("userProfileDetailTitle TextView \"微博\"") && s.contains("[1] 李老师 | 12-02 09:00 | 好书，值得一读")
                && s.contains("[2] 李老师 | 12-01 09:00") && !s.contains("[3]"));
        s = d.run("item wb_topic_detail_list_item 1");
        assertTrue(s, d.current() instanceof WbDetailActivity && s.contains("好书，值得一读"));
        d.run("back");
        // Two backs return from the detail and the list to u0002's profile.
        d.run("back");
        s = d.run("tap tab13_fans_btn");
        // u0002's fans: u0001's row has no follow action, and the third user's row offers to
        // follow.
        assertTrue(s, s.contains("userProfileDetailTitle TextView \"粉丝\"") && s.contains("[1] 张三") && s.contains("[2] 王五 | 加关注"));
        s = d.run("item wb_topic_detail_list_item 2");
        // Fan row 2 opens the third user's profile.
        assertTrue(s, d.current() instanceof WbUserProfileActivity && s.contains("tab13_user_name TextView \"王五\""));
    }
}
