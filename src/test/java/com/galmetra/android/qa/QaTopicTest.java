/*
 * Tests the topics tab: the newest topics with their question counts, one topic's question list,
 * following it, and asking a question from inside the topic, which fills in the topic and ticks
 * the sync box.
 */
package com.galmetra.android.qa;

import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the latest topics with their question counts; a topic's questions; follow it; ask a question in it. */
@RunWith(RobolectricTestRunner.class)
public class QaTopicTest {

    @Test
    public void topicsTheirQuestionsFollowAndAsk() throws Exception {
        Device d = QaFlow.open(StubServer.shared(), "student");
        String s = QaFlow.tapToggle(d, "component_qa_index_btnNew");
        // Java counts 2 because two seed questions carry that topic.
        assertTrue(s, s.contains("[1] 学习方法 | 1个问题") && s.contains("[2] Android | 1个问题") && s.contains("[3] Java | 2个问题"));

        s = d.run("item first_tabhost_hot_list 2");
        assertTrue(s, s.contains("== com.galmetra.android.qa.QaTopicQuestionActivity"));
        assertTrue(s, s.contains("qa_Top_title TextView \"Android\"") && s.contains("qa_Top_QuestionCount TextView \"1个问题\""));
        assertTrue(s, s.contains("[0] Android 的 ListView 如何实现下拉刷新？ | 2026-11-06 | 李老师 | 1个回答"));

        // Following turns the toggle's text into the unfollow label.
        s = QaFlow.tapToggle(d, "qa_attention_btn");
        assertTrue(s, s.contains("toast: 关注话题成功") && s.contains("qa_attention_btn TbcToggleButton \"取消关注\""));

        s = QaFlow.tapToggle(d, "question_new_btn");
        // Opened from the topic, the form has the topic filled in and the sync box already ticked.
        assertTrue(s, s.contains("qa_txt_topic_edit_topic EditText \"Android\"") && s.contains("qa_checkBox_sync CheckBox [x]"));
        d.run("type qa_txt_topic_edit 模拟器怎么加速？");
        s = d.run("tap qa_btn_post");
        assertTrue(s, s.contains("== com.galmetra.android.qa.QaTopicQuestionActivity"));
        // Posting returns to the topic's list, which now counts 2 and has the new question at row
        // 0.
        assertTrue(s, s.contains("qa_Top_QuestionCount TextView \"2个问题\"") && s.contains("[0] 模拟器怎么加速？ | "));

        d.run("back");
        s = QaFlow.tapToggle(d, "component_qa_index_btnByMe");
        // The new follow shows up in the topic count on the by-me summary.
        assertTrue(s, s.contains("myTopicCount TextView \"2\""));
    }
}
