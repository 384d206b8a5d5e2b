/*
 * Tests the "by me" tab for the seed student: the four summary counts, the lists behind its three
 * buttons, and the followed-topics list, where a row's button unfollows. Each list is left with
 * back, so every button is tapped on the summary.
 */
package com.galmetra.android.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.R;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: "by me": the summary counts, my questions / answers / favourites, my followed topics (unfollow from a row). */
@RunWith(RobolectricTestRunner.class)
public class QaByMeTest {

    @Test
    public void summaryMyListsAndFollowedTopics() throws Exception {
        Device d = QaFlow.open(StubServer.shared(), "student");
        // tapToggle settles a second time so the summary loaded in the background is on screen.
        String s = QaFlow.tapToggle(d, "component_qa_index_btnByMe");
        assertTrue(s, s.contains("userName TextView \"张三\""));
        for (String count : new String[] {"myQuestionCount", "myAnswerCount", "myFavoriteCount", "myTopicCount"}) {
            assertTrue(s, s.contains(count + " TextView \"1\""));
        }

        s = d.run("tap btn_qa_my_question");
        // The title is read from the app's string resources, so the check follows the resource
        // text.
        assertTrue(s, s.contains("qa_homeDetail_title TextView \"" + d.current().getString(R.string.qa_home_detail_my_question) + "\""));
        assertTrue(s, s.contains("Java 的接口和抽象类有什么区别？ | 2026-11-05 | 张三 | 1个回答"));
        d.run("back");
        s = d.run("tap btn_qa_my_answer");
        assertTrue(s, s.contains("Android 的 ListView 如何实现下拉刷新？ | 2026-11-06 | 李老师 | 1个回答"));
        d.run("back");
        // btn_qa_home opens the favourites list, as the title check below shows.
        s = d.run("tap btn_qa_home");
        assertTrue(s, s.contains("qa_homeDetail_title TextView \"" + d.current().getString(R.string.qa_home_detail_my_favorite) + "\""));
        assertTrue(s, s.contains("Android 的 ListView 如何实现下拉刷新？"));
        d.run("back");

        s = d.run("tap btn_qa_person_circle");
        String unfollow = d.current().getString(R.string.qa_topic_unfellow), follow = d.current().getString(R.string.qa_topic_fellow);
        assertTrue(s, s.contains("Java | " + unfollow));
        // Row 1 is adapter position 1; its button unfollows Java, and the label turns into the
        // follow text.
        QaFlow.tapInRow(d, "qa_listHomeDetail", 1, "qa_btnDetailFellow");
        assertEquals(follow, QaFlow.rowText(d, "qa_listHomeDetail", 1, "qa_btnDetailFellow"));
        s = d.run("back");
        // Back on the summary, the followed-topic count has gone from 1 to 0.
        assertTrue(s, s.contains("myTopicCount TextView \"0\""));
    }
}
