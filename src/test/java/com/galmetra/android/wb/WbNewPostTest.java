/*
 * Composes a new post through the compose screen. It types the text, inserts a mention at the
 * cursor that the mention button sets, adds topics, and picks a gallery picture that is first
 * previewed and deleted, then picked again and kept. It then publishes and checks that the
 * timeline row shows the text, the topics and the uploaded picture.
 */
package com.galmetra.android.wb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** A new post with a mention, topics and a picture from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class WbNewPostTest {

    @Test
    public void newPostWithMentionTopicsAndPictureShowsInTimeline() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);
        String s = d.run("tap pub_inc_share_index_prompt");
        // The counter starts at 140 characters left.
        assertTrue(s, d.current() instanceof WbNewContentActivity && s.contains("wbContentCount TextView \"140\""));
        s = d.run("type wbContent 今天学习了安全课，谢谢");
        // Eleven characters typed leave 129.
        assertTrue(s, s.contains("wbContentCount TextView \"129\""));
        d.run("tap mention");
        EditText content = (EditText) d.find("wbContent");
        // The mention button appends "@:" to the text.
        assertEquals("今天学习了安全课，谢谢@:", content.getText().toString());
        // The cursor sits at length minus one, between '@' and ':', where the name belongs.
        assertEquals(content.length() - 1, content.getSelectionStart());
        // Writes the name straight into the Editable at the cursor, in place of picking a user.
        content.getText().insert(content.getSelectionStart(), "李老师");
        d.run("type wbTopic 学习心得，安全生产");

        // a picture from the gallery, previewed and deleted, then picked again and kept
        File picture = File.createTempFile("wbpick", ".png");
        try (InputStream in = getClass().getResourceAsStream("/files/wb/p1.png")) {
            // Copies a bundled image to a temp file so the gallery pick gets a real file path.
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        s = d.run("tap topic");
        // The topic button opens a chooser of picture sources: gallery or camera.
        assertTrue(s, s.contains("[0] 从相册选择") && s.contains("[1] 拍照"));
        d.run("button 从相册选择");
        s = d.run("pick " + picture);
        assertTrue(s, s.contains("addedImage ImageView"));
        s = d.run("tap addedImage");
        assertTrue(s, d.current() instanceof WbNewImageView);
        s = d.run("tap btn_delete");
        // Deleting in the preview returns to the compose screen without the thumbnail.
        assertTrue(s, d.current() instanceof WbNewContentActivity && !s.contains("addedImage"));
        d.run("tap topic");
        d.run("button 从相册选择");
        d.run("pick " + picture);
        d.run("tap addedImage");
        s = d.run("tap btn_keep");
        // Keeping the picture returns with the thumbnail in place.
        assertTrue(s, s.contains("addedImage ImageView"));

        // publish: the picture is uploaded, the post published; it shows with its picture and topics
        s = d.run("tap btn_new_content_commit");
        // Commit uploads the picture, publishes the post and returns home.
        assertTrue(s, d.current() instanceof WbIndexActivity);
        s = d.run("pull tab1_list");
        // The mention is filled in, each topic is padded with spaces, and the row names the
        // Android client.
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 今天学习了安全课，谢谢@李老师:  学习心得    安全生产   | 来自: Android手机微博"));
        ImageView image = (ImageView) d.find("small_img");
        // The uploaded picture loads into the new row.
        assertNotNull("uploaded picture not shown", image.getDrawable());
    }
}
