/*
 * Forwards a post and then comments on it from the long-press menu. It checks the character
 * counter, the rows the timeline shows after each action, the original's forward and comment
 * counts, and whether a forward or a comment shows up among the original's comments.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forward and comment, with the 'also as comment / as post' switch. */
@RunWith(RobolectricTestRunner.class)
public class WbForwardAndCommentTest {

    @Test
    public void forwardAndCommentShowInTimelineAndCommentsAndChangeCounts() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);

        // forward 李老师's post, not also as a comment
        d.run("longitem tab1_list 4");
        String s = d.run("button 转发");
        // The counter shows the characters left, starting at 140.
        assertTrue(s, s.contains("pub_inc_share_forward_and_comment_title TextView \"转发微博\"") && s.contains("forward_comment_contentnum TextView \"140\""));
        s = d.run("type pub_inc_share_forward_and_comment_content_txt 大家一起学");
        // Five characters typed leave 135.
        assertTrue(s, s.contains("forward_comment_contentnum TextView \"135\""));
        d.run("tap pub_inc_share_forward_and_comment_toggle_emotion_menu");
        s = d.run("tap pub_inc_share_header_simple_menu_submit");
        // A successful forward returns to the home timeline.
        assertTrue(s, s.contains("toast: 转发微博成功!") && d.current() instanceof WbIndexActivity);
        s = d.run("pull tab1_list");
        // After a pull, the new forward tops the list and quotes the original.
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 大家一起学 | @李老师： 本周的安全生产课程已上线"));
        // The original counts one forward, and its comment count stays at 2 because the forward
        // was not also sent as a comment.
        assertTrue(s, s.contains("来自： 网页微博 | 转发 | 1 | 评论 | 2"));

        // comment on it, also as a post (the default)
        d.run("longitem tab1_list 5");
        s = d.run("button 评论");
        assertTrue(s, s.contains("pub_inc_share_forward_and_comment_title TextView \"评论\""));
        d.run("type pub_inc_share_forward_and_comment_content_txt 收到");
        s = d.run("tap pub_inc_share_header_simple_menu_submit");
        assertTrue(s, s.contains("toast: 评论微博成功!"));
        s = d.run("pull tab1_list");
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 收到 | @李老师： 本周的安全生产课程已上线"));
        // The forward pushed the original down to row 5. Commenting on it also posts a new row, so
        // the original's comment count rises to 3.
        assertTrue(s, s.contains("来自： 网页微博 | 转发 | 1 | 评论 | 3"));
        // With two new rows on top, the original is now row 6.
        d.run("item tab1_list 6");
        s = d.run("tap pub_inc_share_detail_comments_btn");
        // Only the comment was added to the original's comments, not the forward's text.
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 收到") && !s.contains("大家一起学"));
    }
}
