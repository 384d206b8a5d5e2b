/*
 * Drives a post's comment screen through device commands. A second user adds twenty comments
 * straight to the server, then the test checks the first page, the rows the footer loads, a row
 * opening the commenter's profile, and a reply sent from the comment screen.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's comments. */
@RunWith(RobolectricTestRunner.class)
public class WbCommentsTest {

    @Test
    public void commentsLoadMoreOpenTheCommenterAndReply() throws Exception {
        StubServer server = StubServer.shared();
        // Each comment's content is its number, so the newest one reads 20 and the first page is
        // full.
        for (int i = 1; i <= 20; i++) {
            WbTestSupport.call(server, "u0002", "commentBlog", "content=" + i + "&originBlogId=b1&asBlog=false", "");
        }
        Device d = WbTestSupport.openWb(server);
        d.run("item tab1_list 4");
        String s = d.run("tap pub_inc_share_detail_comments_btn");
        // Row 1 is the newest comment, shown as just now.
        assertTrue(s, d.current() instanceof WbCommentsActivity && s.contains("[1] 李老师 | 刚刚 | 20"));
        assertEquals(20, WbTestSupport.adapter(d, "pub_inc_share_comments_container").getCount());
        s = WbTestSupport.more(d, "pub_inc_share_comments_container");
        // Row 22 is the oldest comment: the twenty new ones plus the post's two earlier ones,
        // loaded after the footer tap.
        assertTrue(s, s.contains("[22] 张三 | 12-01 10:00 | 已开始学习，@李老师 辛苦了"));

        // a comment opens the commenter's profile
        s = d.run("item pub_inc_share_comments_container 21");
        // Row 21 is the other earlier comment, written by a third user, so this profile is not the
        // post author's.
        assertTrue(s, d.current() instanceof WbUserProfileActivity && s.contains("tab13_user_name TextView \"王五\""));
        d.run("back");

        // reply: a comment on the post
        s = d.run("tap pub_inc_share_header_simple_menu_submit");
        // The header submit opens the compose screen in comment mode.
        assertTrue(s, d.current() instanceof WbForwardAndCommentActivity && s.contains("pub_inc_share_forward_and_comment_submit TextView \"评论\""));
        d.run("type pub_inc_share_forward_and_comment_content_txt 谢谢大家");
        s = d.run("tap pub_inc_share_header_simple_menu_submit");
        // A successful comment closes the compose screen back to the post detail.
        assertTrue(s, s.contains("toast: 评论微博成功!") && d.current() instanceof WbDetailActivity);
        s = d.run("tap pub_inc_share_detail_comments_btn");
        // The reply from u0001 now tops the comments.
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 谢谢大家"));
    }
}
