/*
 * Walks one question's detail screen, where row 0 is the question with its topics and later rows
 * are answers. The first test answers, agrees, edits an answer and the question, favourites and
 * shares, then checks that the changes reach the question list and the micro-blog timeline. The
 * second repeats the writes with Device.mainThreadGetsNoAnswer(true) and turns it off again in a
 * finally block.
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

/** Job 3: a question with its topics and answers; answer, agree, edit the answer and the question, favourite, share. */
@RunWith(RobolectricTestRunner.class)
public class QaQuestionDetailTest {

    @Test
    public void answerAgreeEditFavouriteAndShare() throws Exception {
        StubServer server = StubServer.shared();
        Device d = QaFlow.open(server, "student");
        // Item 3 of the newest-first list is the Java question.
        String s = d.run("item qa_stack_view 3");
        assertTrue(s, s.contains("[0] Java 的接口和抽象类有什么区别？  Java   | 张三 | 2026-11-05 | 共1个答案"));
        assertTrue(s, s.contains("[1] 李老师 | 2026-11-05 | 抽象类可以有实现，接口只定义规范。 | 赞同 | (1)"));

        // Agreeing raises the teacher's answer from 1 to 2, and the agree label is no longer shown
        // on that row.
        QaFlow.tapInRow(d, "qa_question_detail_listview", 1, "btn_answer_support");
        assertTrue(d.screen().contains("[1] 李老师 | 2026-11-05 | 抽象类可以有实现，接口只定义规范。 | (2)"));

        d.run("tap qa_btn_answer");
        d.type("-", "先看接口能否满足需要。");
        s = d.run("button " + d.current().getString(R.string.save));
        // The student's new answer takes row 1 with no agreements, and the total becomes 2.
        assertTrue(s, s.contains("共2个答案"));
        assertTrue(s, s.contains("[1] 张三 | ") && s.contains("| 先看接口能否满足需要。 | 赞同 | (0)"));

        // The more button on the student's own answer, now row 1, opens the edit dialog.
        QaFlow.tapInRow(d, "qa_question_detail_listview", 1, "btn_answer_more");
        d.type("-", "先看接口，再考虑抽象类。");
        s = d.run("button " + d.current().getString(R.string.ok));
        assertTrue(s, s.contains("toast: 编辑答案成功!") && s.contains("| 先看接口，再考虑抽象类。 |"));

        QaFlow.tapInRow(d, "qa_question_detail_listview", 0, "qa_image_question_edit");
        d.run("type qa_txt_topic_edit 接口和抽象类怎么选？");
        // These topics are split by a full-width comma, and the list still shows Java and 设计 as
        // two topics.
        d.run("type qa_txt_topic_edit_topic Java，设计");
        s = d.run("button " + d.current().getString(R.string.save));
        assertTrue(s, s.contains("[0] 接口和抽象类怎么选？  Java    设计   | 张三"));

        s = d.run("tap qa_btn_addFavorite");
        assertTrue(s, s.contains("toast: 收藏成功!") && s.contains("qa_btn_addFavorite TextView \"取消收藏\""));

        s = d.run("tap qa_btn_share");
        assertTrue(s, s.contains("接口和抽象类怎么选？"));
        s = d.run("button 分享到微博");
        assertTrue(s, s.contains("toast: 分享问题成功!"));
        assertEquals("接口和抽象类怎么选？", QaCalls.shares(server).get(0).getAsJsonObject().get("content").getAsString());

        s = d.run("back");
        d.run("pull qa_stack_view");
        s = d.screen();
        // After a pull, the list shows the edited title and the count of two answers.
        assertTrue(s, s.contains("接口和抽象类怎么选？ | 2026-11-05 | 张三 | 2个回答"));

        // the share is the user's own post on the micro-blog's timeline
        d.run("back");
        s = d.run("tap index_wb");
        // The share is row 1 of the timeline, under the student's name, with any time text between
        // the bars.
        assertTrue(s, s.matches("(?s).*\\[1\\] 张三 \\| [^|]+ \\| 接口和抽象类怎么选？ \\| 来自.*"));
    }

    @Test
    public void agreeEditAnswerEditQuestionAndFavouriteCallTheServerOffTheMainThread() throws Exception {
        Device d = QaFlow.open(StubServer.shared(), "student");
        // Item 2 is the teacher's Android question; its row 1 is the student's own answer.
        d.run("item qa_stack_view 2");
        Device.mainThreadGetsNoAnswer(true);
        try {
            QaFlow.tapInRow(d, "qa_question_detail_listview", 1, "btn_answer_support");
            String s = d.screen();
            assertTrue(s, s.contains("[1] 张三 | 2026-11-06 | 重写 onTouchEvent，根据下拉距离切换头部状态。 | (1)"));

            QaFlow.tapInRow(d, "qa_question_detail_listview", 1, "btn_answer_more");
            d.type("-", "重写 onTouchEvent。");
            s = d.run("button " + d.current().getString(R.string.ok));
            assertTrue(s, s.contains("toast: 编辑答案成功!") && s.contains("| 重写 onTouchEvent。 |"));

            QaFlow.tapInRow(d, "qa_question_detail_listview", 0, "qa_image_question_edit");
            d.run("type qa_txt_topic_edit ListView 下拉刷新怎么做？");
            s = d.run("button " + d.current().getString(R.string.save));
            assertTrue(s, s.contains("[0] ListView 下拉刷新怎么做？  Android    Java   | 李老师"));

            s = d.run("tap qa_btn_addFavorite");
            // The student has this question favourited already, so the same button removes it.
            assertTrue(s, s.contains("toast: 取消收藏成功!") && s.contains("qa_btn_addFavorite TextView \"收藏\""));
        } finally {
            // Reset here so the static setting does not leak into later tests, even when an
            // assertion fails.
            Device.mainThreadGetsNoAnswer(false);
        }
    }
}
