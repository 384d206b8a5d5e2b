/*
 * Checks a post's detail screen end to end. It covers a forward showing the quoted original, a
 * refresh that picks up a comment added on the server, a mention span opening a profile, the
 * picture viewer's zoom and save, and the collect toggle. Every step runs on the one device
 * returned by openWb, so each check starts from the screen the step before it left.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.android.wb.util.WbClickableSpan;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's detail. */
@RunWith(RobolectricTestRunner.class)
public class WbDetailTest {

    @Test
    public void detailShowsPostAndOriginalRefreshesOpensMentionPictureAndCollects() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);

        // a forward: the post and the quoted original with its counts
        String s = d.run("item tab1_list 2");
        // Timeline row 2 is a forward: its own text fills the summary, and the quoted original
        // fills the origin views.
        assertTrue(s, s.contains("pub_inc_share_detail_summary TextView \"好书，值得一读\""));
        assertTrue(s, s.contains("pub_inc_share_detail_origin_summary TextView \"@王五： 推荐一本书：《高效能人士的七个习惯》  读书分享  \""));
        TextView origin = (TextView) d.find("pub_inc_share_detail_origin_summary");
        // The original's text carries exactly one WbClickableSpan.
        assertEquals(1, ((Spanned) origin.getText()).getSpans(0, origin.length(), WbClickableSpan.class).length);
        assertTrue(s, s.contains("pub_inc_share_detail_origin_bc_btn TbcToggleButton \"1\""));
        d.run("back");

        // Row 4 is post b1, which has two comments at the start.
        s = d.run("item tab1_list 4");
        assertTrue(s, s.contains("pub_inc_share_detail_name TextView \"李老师\"") && s.contains("pub_inc_share_detail_comments_btn TbcToggleButton \"2\""));

        // refresh shows what changed meanwhile
        WbTestSupport.call(server, "u0002", "commentBlog", "content=%E5%A5%BD&originBlogId=b1&asBlog=false", "");
        // The comment added through the server stays unseen until the refresh fetches the post
        // again, which raises the count from 2 to 3.
        s = d.run("tap pub_inc_share_detail_menu_refresh");
        assertTrue(s, s.contains("pub_inc_share_detail_comments_btn TbcToggleButton \"3\""));

        // @name opens that user's profile
        TextView summary = (TextView) d.find("pub_inc_share_detail_summary");
        // Keeps the last USER span in the summary. If there is none, mention stays null and the
        // onClick call below throws.
        WbClickableSpan mention = null;
        for (WbClickableSpan span : ((Spanned) summary.getText()).getSpans(0, summary.length(), WbClickableSpan.class)) {
            if (span.getType() == WbClickableSpan.Type.USER) mention = span;
        }
        // The span is clicked directly because the device has no command for tapping inside text;
        // "show" then reads the screen it opened.
        mention.onClick(summary);
        s = d.run("show");
        assertTrue(s, d.current() instanceof WbUserProfileActivity && s.contains("tab13_user_name TextView \"张三\""));
        d.run("back");

        // the picture: zoom in and out, save
        s = d.run("tap pub_inc_share_detail_small_image");
        assertTrue(s, d.current() instanceof WbImageViewActivity);
        ImageZoomView image = (ImageZoomView) d.find("pub_img_view_zoomImageView");
        // The loaded picture is 32 pixels wide.
        assertEquals(32, image.getImage().getWidth());
        float scale = image.getScale();
        ZoomControls zoom = (ZoomControls) d.find("pub_img_view_zoomControls");
        // Child 1 of the ZoomControls zooms in and child 0 zooms out, so one step each way returns
        // to the first scale within 0.01.
        zoom.getChildAt(1).performClick();
        assertTrue(image.getScale() > scale);
        zoom.getChildAt(0).performClick();
        assertEquals(scale, image.getScale(), 0.01f);
        s = d.run("tap pub_img_view_save");
        // Saving shows a toast and closes the viewer back to the detail.
        assertTrue(s, s.contains("toast: 保存图片成功！") && d.current() instanceof WbDetailActivity);

        // collect / uncollect
        s = d.run("tap pub_inc_share_detail_share");
        // The post starts collected, so the first tap uncollects it and flips the label; the
        // second tap restores both.
        assertTrue(s, s.contains("toast: 取消收藏成功！") && s.contains("pub_inc_share_detail_share TextView \"收藏\""));
        s = d.run("tap pub_inc_share_detail_share");
        assertTrue(s, s.contains("toast: 收藏成功！") && s.contains("pub_inc_share_detail_share TextView \"取消收藏\""));
    }
}
