/*
 * Drives a logged-in student device through the exam list and two exam detail screens. It checks
 * that the main menu's joinable-exam badge, the list's row order and status labels, and the
 * enabled state of the take and review buttons all agree with each exam's status from the sync.
 * Each step goes through Device text commands, and the returned screen dump is matched by
 * substring.
 */
package com.galmetra.android.ems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galmetra.android.R;
import com.galmetra.android.comp.Button;
import com.galmetra.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's exams from the sync with their status; an exam's rules and the buttons its status allows. */
@RunWith(RobolectricTestRunner.class)
public class EmsExamListTest {

    @Test
    public void listShowsStatusesAndDetailAllowsWhatStatusAllows() throws Exception {
        Device d = EmsTestSupport.toExamList("student");
        // The badge is read on the main menu right after login, before the exam list is opened.
        assertEquals("1", ((android.widget.TextView) d.find("ems_canjoin_count")).getText().toString());

        String s = d.run("tap index_ems");
        Activity a = d.current();
        assertEquals(EmsIndexActivity.class, a.getClass());
        assertTrue(s, s.contains("您有 1 门考试需要参加!"));
        // rows by start time (latest first), then name
        assertTrue(s, s.contains("[1] 年度综合考试") && s.contains(a.getString(R.string.ems_exam_state_wait)));
        assertTrue(s, s.contains("[2] 公司制度考试") && s.contains(a.getString(R.string.ems_exam_state_pass) + " | 20"));
        assertTrue(s, s.contains("[3] 安全生产知识考试") && s.contains(a.getString(R.string.ems_exam_state_join)));
        assertTrue(s, s.contains("[4] 消防演练考核") && s.contains(a.getString(R.string.ems_exam_state_past)));
        // The name can only occur once in the dump if its first and last positions are equal.
        assertEquals(s, s.indexOf("公司制度考试"), s.lastIndexOf("公司制度考试")); // the teacher's exam is not the student's

        s = d.run("item ems_exam_list 3");
        assertEquals(EmsExamIndexActivity.class, d.current().getClass());
        assertTrue(s, s.contains("安全生产知识考试") && s.contains("30") && s.contains("60") && s.contains("安全管理部"));
        // Row 3 is the joinable exam, so taking it is enabled and reviewing an old paper is
        // disabled.
        assertFalse(((Button) d.find("exam_btn")).isDisable());
        assertTrue(((Button) d.find("old_btn")).isDisable());

        d.run("tap pre_btn");
        d.run("item ems_exam_list 2");
        assertEquals("公司制度考试", ((android.widget.TextView) d.find("title_text")).getText().toString());
        // The passed exam is the reverse: it allows no new attempt, but its paper can be reviewed.
        assertTrue(((Button) d.find("exam_btn")).isDisable());
        assertFalse(((Button) d.find("old_btn")).isDisable());
    }
}
