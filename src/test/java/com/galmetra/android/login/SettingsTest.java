/*
 * Tests the settings screen reached from the main menu after the seed student logs in: the
 * company, name and version lines, logging out back to the login form, and the update check
 * against the version the StubServer publishes.
 */
package com.galmetra.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.LoginCalls;
import com.galmetra.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (SetIndexActivity). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    private Device d;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // fresh closes the previous database and clears the logged-in user, so each test starts at
        // the login form; the login and the tap on index_set then reach settings.
        d = LoginTestSupport.fresh(server);
        LoginTestSupport.login(d, "galmetra", "student", "123456");
        d.run("tap index_set");
    }

    @Test
    public void showsUserAndVersionAndLogsOut() throws Exception {
        String s = d.run("show");
        // The show output lists each view as id, widget type and quoted text.
        assertTrue(s, s.contains("user_company TextView \"盖尔梅特拉科技\"") && s.contains("user_name TextView \"张三\"")
                && s.contains("soft_ver TextView \"1.0.0\""));
        d.run("tap set_index_action");
        d.run("button 确定");
        assertEquals(LoginActivity.class, d.current().getClass());
    }

    @Test
    public void checkForUpdateComparesWithTheServersLatestVersion() throws Exception {
        // the app (V1.0.0) is the latest release
        String s = d.run("tap update_version_action");
        assertTrue(s, s.contains("-- dialog title: 暂无新版本"));
        d.run("button 关闭");

        // Publishing 1.0.1 for androidphone makes the server's latest newer than the app's 1.0.0,
        // so the same tap now offers the download.
        LoginCalls.publishVersion(server, "androidphone", "1.0.1", "/files/login/elearning-1.0.1.apk");
        s = d.run("tap update_version_action");
        assertTrue(s, s.contains("-- dialog title: 发现新版本:1.0.1 您是否要下载？"));
        s = d.run("button 是");
        // Accepting starts a VIEW intent outside the app, at the server root joined with the
        // published file path.
        assertTrue(s, s.contains("(started outside the app: android.intent.action.VIEW " + server.root()
                + "/files/login/elearning-1.0.1.apk)"));
    }

    @Test
    public void checkForUpdateComparesVersionsPartByPart() throws Exception {
        // Against 1.0.0, the first part 2 beats 1, so a version with fewer parts still counts as
        // newer.
        LoginCalls.publishVersion(server, "androidphone", "2.0", "/files/login/elearning-2.0.apk");
        String s = d.run("tap update_version_action");
        assertTrue(s, s.contains("-- dialog title: 发现新版本:2.0 您是否要下载？"));
    }

    @Test
    public void checkForUpdateWithoutServerShowsTheServerError() throws Exception {
        // With the base URL at port 1 of the loopback address, the version request fails and the
        // dialog reports a server version error, not that there is no new version.
        LoginTestSupport.serverUnreachable();
        String s = d.run("tap update_version_action");
        assertTrue(s, s.contains("-- dialog title: 服务器版本有误，请联系管理员"));
    }
}
