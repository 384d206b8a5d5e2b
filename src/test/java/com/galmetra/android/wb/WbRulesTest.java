/*
 * Checks the input rules on the new-post and comment screens: no empty text, a 140-character cap
 * enforced by the field, at most five topics of at most ten characters each, and the server
 * refusing an over-long comment. A second test follows and unfollows a user from a profile and
 * from a list row, and checks the fans count after each step.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The micro-blog rules: text not empty and at most 140 characters, topic limits, follow counts. */
@RunWith(RobolectricTestRunner.class)
public class WbRulesTest {

    /**
     * Ten characters repeated 15 times make 150, which is 10 over the cap.
     */
    private static final String LONG = "一二三四五六七八九十".repeat(15);

    @Test
    public void postTextMustNotBeEmptyNorLongerThan140AndTopicsAreLimited() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);
        d.run("tap pub_inc_share_index_prompt");
        String s = d.run("tap btn_new_content_commit");
        // An empty commit is refused with a toast, and the compose screen stays open.
        assertTrue(s, s.contains("toast: 你得写点什么...") && d.current() instanceof WbNewContentActivity);

        s = d.run("type wbContent " + LONG);
        // The field stops at 140, so 150 typed characters keep only 140 and none are left.
        assertEquals(140, ((EditText) d.find("wbContent")).length());
        assertTrue(s, s.contains("wbContentCount TextView \"0\""));
        // Typing replaces the field's text, so the post text becomes these four characters.
        d.run("type wbContent 话题测试");

        d.run("type wbTopic 一,二,三,四,五,六");
        s = d.run("tap btn_new_content_commit");
        // Six comma-separated topics exceed the limit of five.
        assertTrue(s, s.contains("toast: 最多能有5个话题！") && d.current() instanceof WbNewContentActivity);
        d.run("type wbTopic 一二三四五六七八九十一");
        s = d.run("tap btn_new_content_commit");
        // One topic of eleven characters exceeds the limit of ten.
        assertTrue(s, s.contains("toast: 每个话题最多包含10个字符！") && d.current() instanceof WbNewContentActivity);
        // Exactly ten characters passes, and the full-width comma also separates topics, giving
        // five.
        d.run("type wbTopic 一二三四五六七八九十,二,三，四,五");
        s = d.run("tap btn_new_content_commit");
        assertTrue(s, d.current() instanceof WbIndexActivity);
        s = d.run("pull tab1_list");
        // The published row shows each of the five topics padded with spaces.
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 话题测试  一二三四五六七八九十    二    三    四    五"));

        // forward and comment: not empty, at most 140
        d.run("longitem tab1_list 2");
        d.run("button 评论");
        s = d.run("tap pub_inc_share_header_simple_menu_submit");
        // The comment screen also refuses empty text and stays open.
        assertTrue(s, s.contains("toast: 你得写点什么...") && d.current() instanceof WbForwardAndCommentActivity);
        s = d.run("type pub_inc_share_forward_and_comment_content_txt " + LONG);
        // The comment field caps at 140 as well.
        assertEquals(140, ((EditText) d.find("pub_inc_share_forward_and_comment_content_txt")).length());
        assertTrue(s, s.contains("forward_comment_contentnum TextView \"0\""));
        // the server refuses a longer text as well
        assertTrue(WbTestSupport.call(server, "u0001", "commentBlog", "content=" + java.net.URLEncoder.encode(LONG, "UTF-8") + "&originBlogId=b1&asBlog=true", "").contains("\"false\""));
    }

    @Test
    public void followingAUserChangesTheCounts() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);
        // Row 4 is u0002's post; its menu opens u0002's profile.
        d.run("longitem tab1_list 4");
        String s = d.run("button 查看个人资料");
        // u0001 already follows u0002, so the toggle offers to unfollow and u0002 has two fans.
        assertTrue(s, s.contains("tab11_follow TbcToggleButton \"取消关注\"") && s.contains("tab13_fans_count TextView \"2\""));
        s = d.run("tap tab11_follow");
        // Unfollowing drops the fans count to 1 at once.
        assertTrue(s, s.contains("tab11_follow TbcToggleButton \"加关注\"") && s.contains("tab13_fans_count TextView \"1\""));
        s = d.run("tap btn_profile_refresh");
        // A refresh fetches the profile again and keeps the same state, so the change reached the
        // server.
        assertTrue(s, s.contains("tab11_follow TbcToggleButton \"加关注\"") && s.contains("tab13_fans_count TextView \"1\""));
        s = d.run("tap tab11_follow");
        // Following again restores two fans.
        assertTrue(s, s.contains("tab11_follow TbcToggleButton \"取消关注\"") && s.contains("tab13_fans_count TextView \"2\""));

        // from a list row: follow 王五, then his fans count has grown
        s = d.run("tap tab13_following_user_btn");
        // In u0002's following list, row 2 is the third user, whom u0001 does not follow.
        assertTrue(s, s.contains("[2] 王五 | 加关注"));
        s = d.run("tap img_btn2");
        // After the follow tap, row 2 offers to unfollow.
        assertTrue(s, s.contains("[2] 王五 | 取消关注"));
        s = d.run("item wb_topic_detail_list_item 2");
        // The third user's profile now counts two fans.
        assertTrue(s, s.contains("tab13_user_name TextView \"王五\"") && s.contains("tab13_fans_count TextView \"2\""));
    }
}
