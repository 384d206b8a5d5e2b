/*
 * Logs the seed student in on a fresh device and checks the main menu. It verifies the
 * joinable-exam badge, and that each of the seven entries opens its activity and returns to the
 * menu once that activity finishes. It also checks that both the action button and back raise the
 * exit dialog, where cancel keeps the app open and confirm closes it.
 */
package com.galmetra.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.els.ElsDownloaderActivity;
import com.galmetra.android.els.ElsIndexActivity;
import com.galmetra.android.ems.EmsIndexActivity;
import com.galmetra.android.qa.QaIndexActivity;
import com.galmetra.android.qsm.QsmIndexActivity;
import com.galmetra.android.wb.WbIndexActivity;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu (IndexActivity). */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void eachEntryOpensItsScreenAndBackAsksToExit() throws Exception {
        Device d = LoginTestSupport.fresh(StubServer.shared());
        String s = LoginTestSupport.login(d, "galmetra", "student", "123456");
        // the seed has one exam the student can join
        assertTrue(s, s.contains("ems_canjoin_count TextView \"1\""));

        // Each pair is a view id and the activity class that tapping it should start.
        Object[][] entries = {{"index_els", ElsIndexActivity.class}, {"index_offline_download", ElsDownloaderActivity.class},
                {"index_activity", QaIndexActivity.class}, {"index_wb", WbIndexActivity.class},
                {"index_ems", EmsIndexActivity.class}, {"index_mnl", QsmIndexActivity.class},
                {"index_set", SetIndexActivity.class}};
        for (Object[] e : entries) {
            d.run("tap " + e[0]);
            assertEquals((String) e[0], e[1], d.current().getClass());
            // Finishing the opened screen and then running show lets the menu resume before the
            // next entry is tapped.
            d.current().finish();
            d.run("show");
            assertEquals(IndexActivity.class, d.current().getClass());
        }

        s = d.run("tap index_action");
        assertTrue(s, s.contains("-- dialog title: 您是否要退出"));
        d.run("button 取消");
        s = d.run("back");
        assertTrue(s, s.contains("-- dialog title: 您是否要退出"));
        d.run("button 确定");
        // After the exit is confirmed, no activity is current.
        assertEquals(null, d.current());
    }
}
