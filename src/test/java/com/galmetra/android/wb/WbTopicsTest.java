package com.galmetra.android.wb;

import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topics: the list, a topic's posts, follow, refresh, write on it. */
@RunWith(RobolectricTestRunner.class)
public class WbTopicsTest {

    @Test
    public void topicListPostsFollowRefreshAndWrite() throws Exception {
        StubServer server = StubServer.shared();
        Device d = WbTestSupport.openWb(server);
        String s = d.run("tap pub_inc_share_container_btn_tab_topic");
        assertTrue(s, s.contains("[1] 安全生产") && s.contains("[2] 新员工培训") && s.contains("[3] 读书分享"));
        s = d.run("item pub_inc_share_topic_list 3");
        assertTrue(s, s.contains("topicTitle TextView \"读书分享\"") && s.contains("[1] 王五 | 12-02 08:15 | 推荐一本书") && !s.contains("[2]"));

        s = d.run("tap btn_topic_follow");
        assertTrue(s, s.contains("toast: 关注话题成功！") && s.contains("btn_topic_follow TextView \"取消关注\""));
        assertTrue(WbTestSupport.call(server, "u0001", "topicFollowed", "topicId=t3", null).contains("\"followed\":\"true\""));

        WbTestSupport.post(server, "u0002", "《论语》读完了", "读书分享");
        s = d.run("tap btn_topic_refresh");
        assertTrue(s, s.contains("[1] 李老师 | 刚刚 | 《论语》读完了  读书分享"));

        s = d.run("tap btn_topic_new");
        assertTrue(s, d.current() instanceof WbNewContentActivity && s.contains("wbTopic EditText hint=\"话题最多5个，每个不超过10个字\" \"读书分享\""));
        d.run("type wbContent 我也在读");
        s = d.run("tap btn_new_content_commit");
        assertTrue(s, d.current() instanceof WbTopicActivity);
        s = d.run("tap btn_topic_refresh");
        assertTrue(s, s.contains("[1] 张三 | 刚刚 | 我也在读  读书分享"));

        // opened again, the topic shows as followed: its state is asked off the main thread
        Device.mainThreadGetsNoAnswer(true);
        try {
            d.run("back");
            d.run("tap pub_inc_share_container_btn_tab_topic");
            s = d.run("item pub_inc_share_topic_list 3");
            assertTrue(s, s.contains("btn_topic_follow TextView \"取消关注\""));
            s = d.run("tap btn_topic_follow");
        } finally {
            Device.mainThreadGetsNoAnswer(false);
        }
        assertTrue(s, s.contains("toast: 取消关注话题成功！") && s.contains("btn_topic_follow TextView \"关注话题\""));
    }
}
