/*
 * Tests the questionnaire jobs through the app: the list with its states and paging, the prepare
 * screen, answering each question type, resuming, submitting, and an offline submit that is sent
 * with the next one. Before each test, saved logins and saved answers are deleted from the
 * database, then the seed student logs in and opens the list. Small helpers tap an option by its
 * text, read a view's text, and start the questionnaire in a given row. QsmCalls publishes
 * questionnaires to the StubServer and reads back the answers the app stored there.
 */
package com.galmetra.android.qsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.QsmCalls;
import com.galmetra.stubs.StubServer;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The questionnaire jobs (list, prepare, answer, submit) as the app joins them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class QsmTest {

    private StubServer server;
    private Device d;

    /** Logs in as the seed user u0001 (the start-up sync fetches the questionnaires) and opens the questionnaire list. */
    @Before
    public void openList() throws Exception {
        server = StubServer.shared();
        // the database outlives a test: no remembered login, no answers saved by an earlier test
        CommonDBUtil.getDatabase().execSQL("DELETE FROM user_login");
        CommonDBUtil.getDatabase().execSQL("DELETE FROM qsm_user_answer");
        d = new Device(server).launch();
        d.run("type corp_code galmetra");
        d.run("type username student");
        d.run("type password 123456");
        d.run("tap login_btn");
        // index_mnl opens the questionnaire list from the main menu.
        d.run("tap index_mnl");
        assertTrue(d.current() instanceof QsmIndexActivity);
    }

    /** Taps an option row by its text, as a finger on the text reaches the row. */
    private void option(String text) {
        View v = d.find(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        d.settle();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** Opens a questionnaire of the list (row 1 is the first) and starts it. */
    private void start(int row) throws Exception {
        // The item opens the prepare screen, whose join button opens the paper.
        d.run("item base_app_view_list " + row);
        d.run("tap qsmPrepareJoinBtn");
        assertTrue(d.current() instanceof QsmPaperActivity);
    }

    @Test
    public void listShowsStatesRefreshesAndLoadsMore() throws Exception {
        String screen = d.screen();
        // An ended questionnaire shows 已结束, and an open one offers 参加.
        assertTrue(screen, screen.contains("年会活动反馈 | 2021-01-01~2021-02-28 | 已结束"));
        assertTrue(screen, screen.contains("员工满意度调查 | 2020-01-01~2099-12-31 | 参加"));
        // Twenty more questionnaires, qn910 to qn929, for u0001 make 23 in all, more than one
        // page.
        for (int i = 10; i < 30; i++) QsmCalls.publish(server, "qn9" + i, "新问卷" + i, "u0001");
        // pull to refresh: a full sync, then the first page of 20
        View list = d.find("base_app_view_list");
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            // A down, two moves and an up, 50 ms apart, drag the list from y 5 to y 400, the pull
            // that triggers the refresh.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, (int) e[0], 10, e[1], 0));
        }
        d.settle();
        QsmIndexActivity index = (QsmIndexActivity) d.current();
        // After the refresh, only the first 20 of the 23 are in the adapter.
        assertEquals(20, QsmIndexActivity.getAdapter(index).getContents().size());
        // the footer's own click loads the rest
        QsmIndexActivity.getAdapter(index).getFooter().getFooterView().performClick();
        d.settle();
        assertEquals(23, QsmIndexActivity.getAdapter(index).getContents().size());
        // and so does the footer row after the 20 rows
        d.run("pull base_app_view_list");
        // A second refresh cuts the list back to 20; item 21, the footer row after the 20 items,
        // then loads the rest again.
        assertEquals(20, QsmIndexActivity.getAdapter(index).getContents().size());
        d.run("item base_app_view_list 21");
        assertEquals(23, QsmIndexActivity.getAdapter(index).getContents().size());
    }

    @Test
    public void prepareShowsDescriptionInitiatorTimeAndReplies() throws Exception {
        d.run("item base_app_view_list 1");
        String screen = d.screen();
        assertTrue(screen, d.current() instanceof QsmPrepareActivity);
        // The prepare screen joins the title, dates, initiator and description, and lists each
        // reply with who answered and when.
        assertTrue(screen, screen.contains("年会活动反馈 | 2021-01-01~2021-02-28 | 发起人：管理员 行政部 | 年会已结束，感谢参与。"));
        assertTrue(screen, screen.contains("关于年会节目的回复 | 回答人：行政部   回答时间：2021-03-05 | 感谢大家的反馈，明年将增加互动环节。"));
        // find gives null when no view matches, so the ended questionnaire has no join button.
        assertNull("an ended questionnaire can't be started", d.find("qsmPrepareJoinBtn"));
        d.run("tap qsmPrepareFinishBtn");
        // Back on the list, row 3 is an open questionnaire, and its prepare screen has the join
        // button.
        d.run("item base_app_view_list 3");
        assertTrue(d.screen(), d.find("qsmPrepareJoinBtn") != null);
    }

    @Test
    public void answersEachQuestionType() throws Exception {
        // Row 3 is qn001, with four questions: single choice, multiple choice, fill-in and essay.
        start(3);
        assertEquals("单选题", text("qsm_paper_question_titleTxt"));
        assertEquals("办公室", text("qsm_paper_picture_title"));
        option("B.一般");
        d.run("tap qsm_question_next_btn");
        assertEquals("多选题", text("qsm_paper_question_titleTxt"));
        assertEquals("食堂", text("qsm_paper_picture_title"));
        option("A.食堂");
        option("D.其他（请注明）");
        // The note for the "other" option is typed into the question's input field.
        d.run("type qsm_paper_question_input_text 班车");
        d.run("tap qsm_question_next_btn");
        assertEquals("填空题", text("qsm_paper_question_titleTxt"));
        assertEquals("", text("qsm_paper_question_input_text")); // not the text typed for the last question
        d.run("type qsm_paper_question_input_text 30");
        d.run("tap qsm_question_next_btn");
        assertEquals("问答题", text("qsm_paper_question_titleTxt"));
        assertEquals("4/4", text("qsm_paper_question_index"));
        d.run("type qsm_paper_question_input_text 多组织技术培训");
        // Going back and forth keeps each question's own text: the fill-in shows 30 again, and the
        // essay shows its text again.
        d.run("tap qsm_question_prev_btn");
        assertEquals("30", text("qsm_paper_question_input_text"));
        d.run("tap qsm_question_next_btn");
        assertEquals("多组织技术培训", text("qsm_paper_question_input_text"));
        // Next on the last question brings up the submit dialog.
        d.run("tap qsm_question_next_btn");
        assertTrue(d.screen(), d.screen().contains("title: 提交问卷"));
    }

    @Test
    public void submitStoresAnswersOnServerAndListShowsJoined() throws Exception {
        // Row 2 is qn002, two single choice questions.
        start(2);
        option("B.技术类");
        d.run("tap qsm_question_next_btn");
        option("A.线上");
        d.run("tap qsm_question_next_btn");
        // Confirming the dialog submits the answers and opens the submit screen.
        d.run("button 确定");
        assertTrue(d.current() instanceof QsmSubmitActivity);
        assertEquals("培训需求调查", text("qsmReplayItemTitleView"));
        JsonArray stored = QsmCalls.storedAnswers(server, "u0001", "qn002");
        assertEquals(String.valueOf(stored), 2, stored.size());
        // Each stored answer's userSelect is the chosen option's id: B of question 1 is
        // qn002_q1_o2, and A of question 2 is qn002_q2_o1.
        assertEquals("qn002_q1_o2", stored.get(0).getAsJsonObject().get("userSelect").getAsString());
        assertEquals("qn002_q2_o1", stored.get(1).getAsJsonObject().get("userSelect").getAsString());
        d.run("tap qsmSubmitFinishBtn");
        // Back on the list, the questionnaire is marked 已参加.
        assertTrue(d.screen(), d.screen().contains("培训需求调查 | 2020-02-01~2099-12-31 | 已参加"));
    }

    /** Next on a fresh single choice question with nothing chosen is refused, even right after another single choice. */
    @Test
    public void nextNeedsAnAnswer() throws Exception {
        start(2);
        // Next with nothing chosen stays on 1/2.
        d.run("tap qsm_question_next_btn");
        assertTrue(d.screen(), d.screen().contains("1/2"));
        option("C.通用类");
        d.run("tap qsm_question_next_btn");
        // After choosing on question 1, next moves to question 2; next again with nothing chosen
        // there is refused, so the earlier choice does not count as an answer for the new
        // question.
        String screen = d.run("tap qsm_question_next_btn");
        assertTrue(screen, screen.contains("toast: 请先回答本题"));
        assertTrue(screen, screen.contains("您希望的培训方式是？"));
    }

    /** Leaving mid-way keeps the answers; the next start opens at the first unanswered question. */
    @Test
    public void resumesAtFirstUnansweredQuestion() throws Exception {
        start(3);
        option("A.满意");
        d.run("tap qsm_question_next_btn");
        option("B.培训");
        d.run("tap qsm_question_next_btn");
        // The header's finish button leaves the paper after two answers.
        d.run("tap qsm_paper_finish_header");
        start(3);
        // Starting again opens at 3/4, the fill-in question, because the first two answers were
        // kept.
        assertEquals("3/4", text("qsm_paper_question_index"));
        assertEquals("填空题", text("qsm_paper_question_titleTxt"));
    }

    /** A questionnaire submitted offline is kept on the device and sent with the next submit. */
    @Test
    public void offlineSubmitIsSentWithTheNextOne() throws Exception {
        // Nothing listens at port 1 of the loopback address, so this submit cannot reach the
        // server; the finally block restores the server's address even if a step throws.
        ApplicationContext.getContext().setBaseUrl("http://127.0.0.1:1/ps");
        try {
            start(2);
            option("A.管理类");
            d.run("tap qsm_question_next_btn");
            option("B.线下");
            d.run("tap qsm_question_next_btn");
            d.run("button 确定");
            d.run("tap qsmSubmitFinishBtn");
        } finally {
            ApplicationContext.getContext().setBaseUrl(server.baseUrl());
        }
        // No qn002 answers reached the server, yet the list shows the questionnaire as joined.
        assertNull(QsmCalls.storedAnswers(server, "u0001", "qn002"));
        assertTrue(d.screen(), d.screen().contains("培训需求调查 | 2020-02-01~2099-12-31 | 已参加"));
        start(3);
        option("A.满意");
        d.run("tap qsm_question_next_btn");
        option("C.薪酬");
        d.run("tap qsm_question_next_btn");
        d.run("type qsm_paper_question_input_text 45");
        d.run("tap qsm_question_next_btn");
        d.run("type qsm_paper_question_input_text 无");
        d.run("tap qsm_question_next_btn");
        d.run("button 确定");
        // This submit, with the server reachable again, stores qn001's four answers together with
        // the two kept from the offline qn002.
        assertEquals(4, QsmCalls.storedAnswers(server, "u0001", "qn001").size());
        assertEquals(2, QsmCalls.storedAnswers(server, "u0001", "qn002").size());
    }
}
