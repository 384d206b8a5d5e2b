/*
 * Tests asking a question: the title's character counter, comma-separated topics, the sync box
 * that also shares the question to the micro-blog, and the new question at the top of the list
 * after a pull to refresh.
 */
package com.galmetra.android.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.R;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.QaCalls;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: ask a question (title with its counter, topics, sync to the micro-blog); it shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class QaNewQuestionTest {

    @Test
    public void askedQuestionShowsInTheList() throws Exception {
        StubServer server = StubServer.shared();
        Device d = QaFlow.open(server, "student");
        d.run("tap qa_tab_cmp_btnEdit");
        String s = d.run("type qa_txt_topic_edit 如何准备期末考试？");
        // The counter shows characters left: the nine-character title leaves 91.
        assertTrue(s, s.contains("qa_tv_title_count TextView \"91\""));
        d.run("type qa_txt_topic_edit_topic 考试,学习方法");
        d.run("tap qa_checkBox_sync");
        s = d.run("tap qa_btn_post");
        assertTrue(s, s.contains("toast: " + d.current().getString(R.string.qa_post_new_question_success)));
        assertTrue(s, s.contains("== com.galmetra.android.qa.QaIndexActivity"));

        // A pull reloads the list from the server before the check.
        d.run("pull qa_stack_view");
        s = d.screen();
        assertTrue(s, s.contains("[1] 如何准备期末考试？ | ") && s.contains("| 张三 | 0个回答"));
        // The first recorded share carries the question title as its content, so the ticked sync
        // box did share it.
        assertEquals("如何准备期末考试？", QaCalls.shares(server).get(0).getAsJsonObject().get("content").getAsString());
    }
}
