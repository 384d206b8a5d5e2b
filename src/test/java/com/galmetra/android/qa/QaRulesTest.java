/*
 * Tests the rules beneath the Q&A jobs: one answer per user, no blank answer, a share of 1 to 140
 * characters, and lists that load 20 items a page behind a load-more footer.
 */
package com.galmetra.android.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.R;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.QaCalls;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: one answer per user, no empty answer, the share text limit, paging by 20. */
@RunWith(RobolectricTestRunner.class)
public class QaRulesTest {

    @Test
    public void answerOnceNotEmptyAndShareAtMost140() throws Exception {
        StubServer server = StubServer.shared();
        Device d = QaFlow.open(server, "student");
        d.run("item qa_stack_view 2");
        // The student has already answered item 2, so the button shows a toast and opens no
        // dialog.
        String s = d.run("tap qa_btn_answer");
        assertTrue(s, s.contains("toast: 你已经回答过该问题!"));
        assertFalse(s, s.contains("-- dialog"));

        d.run("back");
        d.run("item qa_stack_view 1");
        d.run("tap qa_btn_answer");
        // Three spaces count as empty: saving is refused and the answer count stays 0.
        d.type("-", "   ");
        s = d.run("button " + d.current().getString(R.string.save));
        assertTrue(s, s.contains("toast: 问题内容不能为空!") && s.contains("共0个答案"));

        d.run("tap qa_btn_share");
        // 141 characters is one over the limit; an empty text is refused too, and neither reaches
        // the server, as the share count of 0 shows.
        d.type("-", "长".repeat(141));
        s = d.run("button 分享到微博");
        assertTrue(s, s.contains("toast: 分享内容过长！"));
        d.run("tap qa_btn_share");
        d.type("-", "");
        s = d.run("button 分享到微博");
        assertTrue(s, s.contains("toast: 分享内容不能为空!"));
        assertEquals(0, QaCalls.shares(server).size());
        d.run("tap qa_btn_share");
        // Exactly 140 characters is accepted.
        d.type("-", "长".repeat(140));
        assertTrue(d.run("button 分享到微博").contains("toast: 分享问题成功!"));
    }

    @Test
    public void listsPageByTwenty() throws Exception {
        StubServer server = StubServer.shared();
        // Twenty questions posted as u0002 before the app opens make 23 in all, counting the three
        // seed questions.
        for (int i = 1; i <= 20; i++) {
            QaFlow.post(server, "/qa/QaQuestionService/questionSave", "u0002", "question",
                    "{\"title\":\"第" + i + "个问题\",\"topic\":\"Java\",\"operationType\":\"ADD\"}");
        }
        Device d = QaFlow.open(server, "student");
        String s = d.screen();
        // The first page holds the 20 newest, numbered from 1, so the first one posted is row 20
        // and the seed questions are not yet shown; row 21 is the footer.
        assertTrue(s, s.contains("[20] 第1个问题") && !s.contains("Java 的接口和抽象类"));
        assertTrue(s, s.contains("[21] " + d.current().getString(R.string.comp_load_more)));
        // The footer loads the three seed questions, giving 23 rows and removing the footer.
        s = QaFlow.tapFooter(d, "qa_stack_view");
        assertTrue(s, s.contains("[20] 第1个问题") && s.contains("[23] Java 的接口和抽象类"));
        assertFalse(s, s.contains(d.current().getString(R.string.comp_load_more)));

        QaFlow.tapToggle(d, "component_qa_index_btnNew");
        // Item 3 of the topics is Java: 20 posted plus 2 seed questions make 22. This list numbers
        // rows from 0, so its twentieth row is [19].
        s = d.run("item first_tabhost_hot_list 3");
        assertTrue(s, s.contains("qa_Top_QuestionCount TextView \"22个问题\"") && s.contains("[19] 第1个问题"));
        // The footer loads the last two, ending with the Java seed question at row 21.
        s = QaFlow.tapFooter(d, "qa_Start_List");
        assertTrue(s, s.contains("[21] Java 的接口和抽象类"));
    }
}
