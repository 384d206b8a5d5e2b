/*
 * Walks a student device through a full attempt at the seed's six-question exam on the stub
 * server. It answers one question of each type, moves with previous, next and the answer card,
 * submits, and reads the result on the device and in the next sync. The second test saves and
 * exits mid-exam, refreshes the list and resumes the same paper. It then advances the main
 * looper's clock past the time limit so the timer submits, and finally opens a retake with the
 * limit removed. Activity state is read through static accessors such as getAdapter,
 * getSelectedView and getRemainSeconds.
 */
package com.galmetra.android.ems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.Button;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.ctrl.EmsQuestionNavAdapter;
import com.galmetra.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Take an exam, its result on the device, the result on the server and in the next sync. */
@RunWith(RobolectricTestRunner.class)
public class EmsTakeExamTest {

    /**
     * Returns the text of the TextView with that id on the current screen.
     */
    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void answersEachTypeSubmitsAndNextSyncShowsServerStatus() throws Exception {
        Device d = EmsTestSupport.toExamList("student");
        d.run("tap index_ems");
        d.run("item ems_exam_list 3");
        String s = d.run("tap exam_btn");
        Activity a = d.current();
        assertEquals(EmsQuestionActivity.class, a.getClass());
        assertTrue(s, s.contains("1/6") && s.contains(a.getString(R.string.ems_ques_type_single)) && s.contains("B. 119")
                && s.contains("attachfilename TextView \"fire\""));
        // Previous is disabled on the first question because nothing comes before it.
        assertTrue(((Button) d.find("prevbtn")).isDisable());

        d.run("tap B. 119");
        s = d.run("tap nextbtn");
        assertTrue(s, s.contains("2/6") && s.contains(a.getString(R.string.ems_ques_type_mutil)) && s.contains("helmet"));
        assertTrue(!((Button) d.find("prevbtn")).isDisable());
        d.run("tap A. 安全帽");
        d.run("tap C. 手机");
        // The multiple-choice answer ends as A, B and D.
        d.run("tap C. 手机"); // unchecked again
        d.run("tap B. 防护手套");
        d.run("tap D. 护目镜");
        s = d.run("tap prevbtn"); // back to 1: its answer is kept, the multiple answer saved
        assertTrue(s, s.contains("1/6"));
        d.run("tap nextbtn");
        s = d.run("tap nextbtn");
        assertTrue(s, s.contains("3/6") && s.contains(a.getString(R.string.ems_ques_type_judge)));
        d.run("tap " + a.getString(R.string.ems_question_right));
        d.run("tap nextbtn");
        d.run("type ems_answer_edit 绿色");
        s = d.run("tap nextbtn");
        assertTrue(s, s.contains("5/6") && s.contains(a.getString(R.string.ems_ques_type_qa)));
        s = d.run("tap nextbtn"); // the essay left empty
        // On the last question, next is disabled, and the dump marks it as (disabled). Answering
        // the question does not enable it.
        assertTrue(s, s.contains("6/6") && s.contains(a.getString(R.string.ems_ques_type_ascertain)) && s.contains("(disabled)"));
        d.run("tap " + a.getString(R.string.ems_question_wrong));
        d.run("type ems_answer_edit 水会导电");
        assertTrue(((Button) d.find("nextbtn")).isDisable());

        // the answer card: answered ones marked, a tap jumps to the question
        s = d.run("tap questionsheel");
        // The card's cell at position 5 shows the number 6.
        assertTrue(s, s.contains("questionnavgrid") && s.contains("[5] 6"));
        EmsQuestionNavAdapter card = (EmsQuestionNavAdapter) EmsQuestionActivity.getAdapter((EmsQuestionActivity) a);
        // Every question except the fifth (index 4, the essay left empty) has a non-empty answer
        // in the card's adapter.
        for (int i = 0; i < 6; i++) {
            assertEquals("question " + (i + 1), i != 4, card.getItem(i) != null && !((String) card.getItem(i)).isEmpty());
        }
        // Both navigation buttons stay disabled while the card is shown.
        assertTrue(((Button) d.find("nextbtn")).isDisable() && ((Button) d.find("prevbtn")).isDisable());
        // Tapping cell 4 closes the card and opens question 5.
        s = d.run("item questionnavgrid 4");
        assertTrue(s, s.contains("5/6") && !s.contains("questionnavgrid"));
        s = d.run("tap questionsheel");
        assertTrue(s, s.contains("questionnavgrid"));

        // submit with its confirmation
        s = d.run("tap savebtton");
        // Submitting first asks for confirmation, so the dump must show a dialog with a confirm
        // button.
        assertTrue(s, s.contains("-- dialog") && s.contains("confirm"));
        s = d.run("tap confirm");
        assertEquals(EmsExamResultActivity.class, d.current().getClass());
        // single, multiple, judgement, fill right (20 each); essay empty; ascertain waits for a teacher: 80 of 100
        assertTrue(s, text(d, "show_result_text").contains("80"));
        assertTrue(s, text(d, "show_result_text").startsWith(d.current().getString(R.string.ems_result_good_start)));

        // the result reached the server: the next sync shows its status (waiting for judgement)
        s = d.run("tap pre_btn");
        assertEquals(EmsIndexActivity.class, d.current().getClass());
        assertTrue(s, s.contains("[3] 安全生产知识考试") && s.contains(d.current().getString(R.string.ems_exam_state_judge)));
    }

    @Test
    public void saveAndExitContinuesLaterAndTimeUpSubmits() throws Exception {
        Device d = EmsTestSupport.toExamList("student");
        d.run("tap index_ems");
        d.run("item ems_exam_list 3");
        d.run("tap exam_btn");
        d.run("tap A. 110");
        d.run("tap nextbtn");
        // Back in the middle of an exam asks whether to leave it. Confirming returns to the exam
        // list.
        String s = d.run("back");
        assertTrue(s, s.contains("您要退出考试吗？"));
        s = d.run("button 确定");
        assertEquals(EmsIndexActivity.class, d.current().getClass());

        // pull to refresh: the server has the exam as joined and not submitted
        com.galmetra.android.comp.TouchListView list = (com.galmetra.android.comp.TouchListView) d.find("ems_exam_list");
        // The list's state listener is called directly with a change from DONE to REFRESH, so the
        // refresh runs without simulating a pull gesture.
        com.galmetra.android.comp.TouchListView.getStateListener(list).stateChanged(list,
                com.galmetra.android.comp.TouchListView.TouchState.DONE, com.galmetra.android.comp.TouchListView.TouchState.REFRESH);
        s = d.run("show");
        assertTrue(s, s.contains("[3] 安全生产知识考试") && s.contains(d.current().getString(R.string.ems_exam_state_unsubmit)));

        // continue: the same paper, the answer kept, the time used kept
        d.run("item ems_exam_list 3");
        s = d.run("tap exam_btn");
        assertTrue(s, s.contains("1/6"));
        EmsQuestionActivity q = (EmsQuestionActivity) d.current();
        // A selected option tag of 0 is the first choice, A. 110, which was answered before
        // leaving.
        assertEquals(Integer.valueOf(0), EmsQuestionActivity.getSelectedView(q).getTag());
        int remain = EmsQuestionActivity.getRemainSeconds(q);
        // The limit is 30 minutes. A remaining time below 1798 seconds shows that the time already
        // used was carried over instead of restarting at 1800.
        assertTrue("remaining " + remain, remain < 30 * 60 - 2 && remain > 25 * 60);

        // time runs out: the paper is submitted (0 of 100: failed, a re-take left)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        s = d.run("show");
        assertEquals(EmsExamResultActivity.class, d.current().getClass());
        assertEquals(q.getString(R.string.ems_force_submit_for_time), ShadowToast.getTextOfLatestToast());
        assertTrue(s, text(d, "show_result_text").startsWith(q.getString(R.string.ems_result_normal_start)));
        s = d.run("tap pre_btn");
        assertTrue(s, s.contains("[3] 安全生产知识考试") && s.contains(d.current().getString(R.string.ems_exam_state_rejoin) + " | 0"));

        // the re-take of an exam with no time limit set opens untimed
        d.run("item ems_exam_list 3");
        EmsExamination untimed = EmsExamIndexActivity.getExamination((EmsExamIndexActivity) d.current());
        // Clearing the time limit on the activity's exam and writing it back into the intent's
        // examination extra, before tapping, makes the question screen open from the altered exam.
        untimed.setMaxCostTime(null);
        d.current().getIntent().putExtra("examination", JsonUtil.toJson(untimed));
        d.run("tap exam_btn");
        assertEquals(EmsQuestionActivity.class, d.current().getClass());
        assertEquals(q.getString(R.string.exams_never_time_string), text(d, "remaintime"));
    }
}
