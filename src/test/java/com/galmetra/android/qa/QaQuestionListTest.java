/*
 * Tests the latest-questions list: newest first, search by keyword, clearing the search, and
 * opening a question's detail.
 */
package com.galmetra.android.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the latest questions, search by keyword, clear the search (an empty keyword lists all), open a question. */
@RunWith(RobolectricTestRunner.class)
public class QaQuestionListTest {

    @Test
    public void latestQuestionsSearchClearAndOpen() throws Exception {
        Device d = QaFlow.open(StubServer.shared(), "student");
        String s = d.screen();
        assertTrue(s, s.contains("== com.galmetra.android.qa.QaIndexActivity"));
        // Positions in the screen text give the order; the newest seed question must come first.
        int q3 = s.indexOf("怎样安排每天的学习时间？"), q2 = s.indexOf("Android 的 ListView"), q1 = s.indexOf("Java 的接口和抽象类");
        assertTrue(s, q3 > 0 && q3 < q2 && q2 < q1);
        assertTrue(s, s.contains("Java 的接口和抽象类有什么区别？ | 2026-11-05 | 张三 | 1个回答"));

        d.run("type qa_txt_search Java");
        // enter submits the keyword; Java matches the Java question and the Android one through
        // its Java topic, but not the third.
        d.run("enter qa_txt_search");
        s = d.screen();
        assertTrue(s, s.contains("Java 的接口和抽象类") && s.contains("Android 的 ListView"));
        assertFalse(s, s.contains("怎样安排每天的学习时间？"));

        assertTrue(d.run("show").contains("qa_btnClearSearch"));
        // Clearing empties the field, and the pull then lists every question again, since the
        // keyword is empty.
        d.run("tap qa_btnClearSearch");
        assertEquals("", ((TextView) d.find("qa_txt_search")).getText().toString());
        d.run("pull qa_stack_view");
        assertTrue(d.screen().contains("[1] 怎样安排每天的学习时间？"));

        // Item 2 opens the detail screen, whose row 0 shows the question with its two topics.
        s = d.run("item qa_stack_view 2");
        assertTrue(s, s.contains("== com.galmetra.android.qa.QaQustionDetail"));
        assertTrue(s, s.contains("[0] Android 的 ListView 如何实现下拉刷新？  Android    Java   | 李老师"));
    }
}
