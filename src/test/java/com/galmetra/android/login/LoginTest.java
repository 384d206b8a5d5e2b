/*
 * Tests the login screen, starting from a fresh device built by LoginTestSupport before each test.
 * It covers a good login with its sync, the order in which empty fields are reported, server
 * refusal messages, offline login from the local database, the exit dialog on the second button,
 * and enter-key movement between fields.
 */
package com.galmetra.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    private Device d;

    /**
     * The device is rebuilt before every test, so no test starts on another test's screens.
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        d = LoginTestSupport.fresh(server);
    }

    @Test
    public void seedUserLogsInAndReachesMainMenuAfterSync() throws Exception {
        assertEquals(LoginActivity.class, d.current().getClass());
        String s = LoginTestSupport.login(d, "galmetra", "student", "123456");
        assertEquals(s, IndexActivity.class, d.current().getClass());
        // The login user's id and name come from the seed user student.
        assertEquals("u0001", ApplicationContext.getLoginUserId());
        assertEquals("张三", ApplicationContext.getUserName());
    }

    @Test
    public void emptyFieldsAreAskedForInOrder() throws Exception {
        assertTrue(d.run("tap login_btn").contains("toast: 请输入公司ID"));
        d.run("type corp_code galmetra");
        assertTrue(d.run("tap login_btn").contains("toast: 请输入用户名。"));
        d.run("type username student");
        String s = d.run("tap login_btn");
        assertTrue(s, s.contains("toast: 请输入密码"));
        assertEquals(LoginActivity.class, d.current().getClass());
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        // Each login runs on the same device, so each refusal must leave a login screen that the
        // next attempt can use.
        assertTrue(LoginTestSupport.login(d, "galmetra", "student", "wrong").contains("toast: 用户名或者密码错误！"));
        assertTrue(LoginTestSupport.login(d, "nocorp", "student", "123456").contains("toast: 公司ID不存在！"));
        String s = LoginTestSupport.login(d, "galmetra", "frozen", "123456");
        assertTrue(s, s.contains("toast: 用户账号已过期或者已冻结！"));
        assertEquals(LoginActivity.class, d.current().getClass());
    }

    @Test
    public void unreachableServerLogsInFromLocalDatabaseOnlyWithTheSavedPassword() throws Exception {
        // Logging in online first and then logging out through settings leaves this user's login
        // saved on the device.
        LoginTestSupport.login(d, "galmetra", "student", "123456");
        d.run("tap index_set");
        d.run("tap set_index_action");
        String s = d.run("button 确定");
        // the login screen is filled in with the last user
        assertTrue(s, s.contains("corp_code EditText \"galmetra\"") && s.contains("username EditText \"student\""));
        // With the server unreachable, a different password fails both local and remote login,
        // while the saved password succeeds offline.
        LoginTestSupport.serverUnreachable();
        d.run("type password 654321");
        s = d.run("tap login_btn");
        assertTrue(s, s.contains("toast: 本地和远程登录均失败，如果是首次登录，请打开网络连接。"));
        d.run("type password 123456");
        d.run("tap login_btn");
        assertEquals(IndexActivity.class, d.current().getClass());
        assertEquals("u0001", ApplicationContext.getLoginUserId());
    }

    @Test
    public void secondButtonOpensTheExitDialog() throws Exception {
        // register_btn opens the exit dialog, and confirming it leaves no current activity.
        String s = d.run("tap register_btn");
        assertTrue(s, s.contains("-- dialog title: 您是否要退出"));
        d.run("button 确定");
        assertEquals(null, d.current());
    }

    @Test
    public void enterKeyMovesToTheNextFieldAndLogsInFromTheLast() throws Exception {
        d.run("type corp_code galmetra");
        d.run("type username student");
        d.run("type password 123456");
        View corp = d.current().findViewById(R.id.corp_code);
        enter(corp);
        assertTrue(d.current().findViewById(R.id.username).hasFocus());
        enter(d.current().findViewById(R.id.username));
        assertTrue(d.current().findViewById(R.id.password).hasFocus());
        enter(d.current().findViewById(R.id.password));
        // Running show lets the login started by enter complete before the current activity is
        // checked.
        d.run("show");
        assertEquals(IndexActivity.class, d.current().getClass());
    }

    /**
     * Focuses the field and sends a full enter press, key down then key up.
     */
    private static void enter(View field) {
        field.requestFocus();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
