/*
 * Checks the rules in EmsUtil and EmsOfflineService and two ems screens, under Robolectric so that
 * the local database and the activities are real. Exams are built relative to the current clock,
 * so each case's window (past, current or future) holds whenever the test runs. The status cases
 * pair a server status with a time window and retake fields. The judging cases feed answer strings
 * in their stored format. The scoring case saves an exam and its questions, submits a paper
 * locally, and reads back both the stored exam and the badge count.
 */
package com.galmetra.android.ems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.ems.ctrl.EmsOfflineService;
import com.galmetra.android.ems.domain.EmsExamStatus;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.android.ems.domain.EmsQuestion;
import com.galmetra.android.ems.util.EmsUtil;
import com.galmetra.android.login.domain.UserLogin;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.ems.ctrl.EmsImageAdapter;
import com.galmetra.android.ems.domain.EmsAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import java.util.Date;

/** The rules the exam screens rest on: an exam's status, judging an answer by type, a paper's score and the badge. */
@RunWith(RobolectricTestRunner.class)
public class EmsRulesTest {

    /**
     * One day in milliseconds is 86,400,000. Declaring it long keeps multiples such as 9 * DAY,
     * and their sums with currentTimeMillis, in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Builds an unsaved exam for user u0001 whose name equals its id. Start and end are offsets
     * from now, so -9 * DAY to -DAY gives an exam that ended yesterday.
     */
    private static EmsExamination exam(String id, String status, long startOffset, long endOffset, boolean autoRejoin, int remain) {
        EmsExamination e = new EmsExamination();
        e.setId(id);
        e.setUserId("u0001");
        e.setName(id);
        e.setStatus(status);
        long now = System.currentTimeMillis();
        e.setStartTime(new Date(now + startOffset));
        e.setEndTime(new Date(now + endOffset));
        e.setAutoRejoin(autoRejoin);
        e.setRemainJoinCount(remain);
        return e;
    }

    @Test
    public void examStatusFollowsStatusTimeAndRetakes() {
        assertEquals(EmsExamStatus.PASSED, EmsUtil.getExamStatus(exam("a", "passed", -9 * DAY, -DAY, false, 0)));
        assertEquals(EmsExamStatus.UNJUDGED, EmsUtil.getExamStatus(exam("b", "unjudged", -DAY, DAY, false, 0)));
        // Once the window has closed, an unpassed exam stays FAILED even with autoRejoin on and 3
        // retakes left.
        assertEquals(EmsExamStatus.FAILED, EmsUtil.getExamStatus(exam("c", "unpassed", -9 * DAY, -DAY, true, 3)));
        // An unjoined exam maps to MISSED, WAITING or JOINABLE according to whether now is after,
        // before or inside its window.
        assertEquals(EmsExamStatus.MISSED, EmsUtil.getExamStatus(exam("d", "unjoined", -9 * DAY, -DAY, false, 0)));
        assertEquals(EmsExamStatus.WAITING, EmsUtil.getExamStatus(exam("e", "unjoined", DAY, 9 * DAY, false, 0)));
        // Inside the window, an unpassed exam with autoRejoin can be retaken when its remaining
        // count is positive or -1. A count of 0 gives FAILED, and so does a missing autoRejoin
        // even with 5 left.
        assertEquals(EmsExamStatus.REJOINABLE, EmsUtil.getExamStatus(exam("f", "unpassed", -DAY, DAY, true, 1)));
        assertEquals(EmsExamStatus.REJOINABLE, EmsUtil.getExamStatus(exam("g", "unpassed", -DAY, DAY, true, -1)));
        assertEquals(EmsExamStatus.FAILED, EmsUtil.getExamStatus(exam("h", "unpassed", -DAY, DAY, true, 0)));
        assertEquals(EmsExamStatus.FAILED, EmsUtil.getExamStatus(exam("i", "unpassed", -DAY, DAY, false, 5)));
        assertEquals(EmsExamStatus.UNSUBMITED, EmsUtil.getExamStatus(exam("j", "join_unsubmit", -DAY, DAY, false, 0)));
        assertEquals(EmsExamStatus.JOINABLE, EmsUtil.getExamStatus(exam("k", "unjoined", -DAY, DAY, false, 0)));
        EmsExamination noCount = exam("m", "unpassed", -DAY, DAY, true, 0);
        noCount.setRemainJoinCount((Integer) null); // no count sent: no re-take, as the badge counts it
        assertEquals(EmsExamStatus.FAILED, EmsUtil.getExamStatus(noCount));
        // A status outside the known set throws UnsupportedOperationException instead of falling
        // back to a default.
        try {
            EmsUtil.getExamStatus(exam("l", "deleted", -DAY, DAY, false, 0));
            fail("an unknown status is refused");
        } catch (UnsupportedOperationException expected) {
        }
    }

    /**
     * Only type, correct answer and user answer are set, which are the fields the judging cases
     * read.
     */
    private static EmsQuestion question(String type, String answer, String userAnswer) {
        EmsQuestion q = new EmsQuestion();
        q.setType(type);
        q.setAnswer(answer);
        q.setUserAnswer(userAnswer);
        return q;
    }

    @Test
    public void answersAreJudgedByType() {
        // Stored answers separate choices with two backticks, while user answers use commas. A
        // trailing separator on the stored single answer still matches.
        assertTrue(EmsUtil.isAnswerCorrect(question("SINGLE", "i2``", "i2")));
        assertFalse(EmsUtil.isAnswerCorrect(question("SINGLE", "i2", "i1")));
        // Multiple choice is compared as a set. Order and a trailing comma don't matter, but one
        // missing choice or one extra choice makes the answer wrong.
        assertTrue(EmsUtil.isAnswerCorrect(question("MULTIPLE", "i1``i3", "i3,i1,")));
        assertFalse(EmsUtil.isAnswerCorrect(question("MULTIPLE", "i1``i3", "i1,")));
        assertFalse(EmsUtil.isAnswerCorrect(question("MULTIPLE", "i1``i3", "i1,i2,")));
        assertTrue(EmsUtil.isAnswerCorrect(question("JUDGMENT", "false", "false")));
        assertFalse(EmsUtil.isAnswerCorrect(question("JUDGMENT", "true", "false")));
        // A leading space in a fill-in answer does not make it wrong, and an empty single-choice
        // answer is wrong.
        assertTrue(EmsUtil.isAnswerCorrect(question("FILL", "绿色", " 绿色")));
        assertFalse(EmsUtil.isAnswerCorrect(question("FILL", "绿色", "红色")));
        assertFalse(EmsUtil.isAnswerCorrect(question("SINGLE", "i2", "")));
        // Essay and ASCERTAIN questions are not judged automatically at all, so canAutoJudgement
        // is asserted here instead of isAnswerCorrect.
        assertFalse(EmsUtil.canAutoJudgement(question("QUESTIONS", "…", "答案")));
        assertFalse(EmsUtil.canAutoJudgement(question("ASCERTAIN", "false``原因", "false,原因")));
    }

    /** The result page of a passed exam with no total score shows the raw score; the picture adapter gives each row its view. */
    @Test
    public void resultWithoutTotalScoreAndImageAdapterRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmsExamResultActivity.class);
        // The exam arrives as JSON with a null totalScore and useRawScore false. The result text
        // must then start with the good-result prefix followed by the user score, 12.
        intent.putExtra("examination", "{\"name\":\"无总分考试\",\"userExamScore\":12.0,\"totalScore\":null,\"useRawScore\":false}");
        intent.putExtra("passed", true);
        EmsExamResultActivity result = Robolectric.buildActivity(EmsExamResultActivity.class, intent).setup().get();
        String text = ((TextView) result.findViewById(R.id.show_result_text)).getText().toString();
        assertTrue(text, text.startsWith(result.getString(R.string.ems_result_good_start) + "12"));

        List<EmsAttachment> attachments = new ArrayList<EmsAttachment>();
        // An attachment that is not yet downloaded still gets an ImageView row.
        attachments.add(JsonUtil.toObject("{\"id\":\"a1\",\"download\":false}", EmsAttachment.class));
        EmsImageAdapter adapter = new EmsImageAdapter(result, attachments);
        assertTrue(adapter.getView(0, null, null) instanceof ImageView);
    }

    /**
     * Builds a single-choice question on a paper, with its full score and the user's score. A null
     * user score means the question is unscored.
     */
    private static EmsQuestion scored(String paperId, String id, float score, Float userScore) {
        EmsQuestion q = question("SINGLE", "x", null);
        q.setId(id);
        q.setPaperId(paperId);
        q.setScore(score);
        q.setUserScore(userScore);
        return q;
    }

    @Test
    public void paperScoreOnRawScoresIgnoresNegativeQuestionsAndSetsStatus() {
        // Closing the database gives this test a fresh local store. The login user is set to the
        // same id that the saved exams carry.
        CommonDBUtil.closeDatabase();
        UserLogin user = new UserLogin();
        user.setUserId("u0001");
        ApplicationContext.setLoginUser(user);
        EmsExamination e = exam("raw", "unjoined", -DAY, DAY, false, 0);
        // With raw scoring, the score is the plain sum of user scores, 10 + 0 = 10. A passRate of
        // 50 needs half of the positive maximum of 20, and 10 exactly meets it.
        e.setUseRawScore(true);
        e.setTotalScore(0f);
        e.setPassRate(50f);
        e.setCredit(2f);
        CommonDBUtil.saveOrReplace(e);
        CommonDBUtil.saveOrReplace(scored("p1", "q1", 10f, 10f));
        CommonDBUtil.saveOrReplace(scored("p1", "q2", 10f, 0f));
        CommonDBUtil.saveOrReplace(scored("p1", "q3", -5f, null));
        EmsPaper paper = new EmsPaper();
        paper.setId("p1");
        paper.setExamId("raw");
        paper.setSubmitStatus("submit_not");

        Pair<Boolean, Float> result = EmsOfflineService.submitToLocal(paper);

        assertEquals(Boolean.TRUE, result.first); // 10 of 20 (the -5 question doesn't count) = 50%
        assertEquals(10f, result.second, 0.001f);
        // Passing gives the paper the exam's credit of 2, and its submit status moves from
        // submit_not to submit_local.
        assertEquals(2f, paper.getCredit(), 0.001f);
        assertEquals("submit_local", paper.getSubmitStatus());
        // The exam row is reloaded to show that submitToLocal also wrote the status and score to
        // the database, not only to the returned pair.
        EmsExamination stored = CommonDBUtil.getUniqueEntity("SELECT * FROM ems_examination WHERE id = ?",
                new String[] {"raw"}, EmsExamination.class);
        assertEquals("passed", stored.getStatus());
        assertEquals(10f, stored.getUserExamScore(), 0.001f);
        // the badge counts exams that can be taken now: this one not any more, a re-take with unlimited tries does
        CommonDBUtil.saveOrReplace(exam("again", "unpassed", -DAY, DAY, true, -1));
        // Of the three exams saved for u0001, the just-passed one and the future one are not
        // counted, which leaves 1.
        CommonDBUtil.saveOrReplace(exam("later", "unjoined", DAY, 2 * DAY, false, 0));
        assertEquals(1, EmsOfflineService.countRemainExaminations("u0001"));
    }
}
