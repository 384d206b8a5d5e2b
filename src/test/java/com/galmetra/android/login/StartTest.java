/*
 * Tests the launcher's path for a user saved on the device: with a network it logs in again and
 * runs the course, exam and questionnaire syncs before the main menu; without one it opens the
 * main menu directly. A first login through LoginTestSupport stores the user, and clearing
 * ApplicationContext's login user and launching a new Device on the same server acts as the next
 * start. One test drives WelcomeActivity through a Robolectric controller to record its status
 * line and the activities it starts.
 */
package com.galmetra.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The start screen (WelcomeActivity, the launcher). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void savedUserLogsInAgainOnlineAndSyncsBeforeTheMainMenu() throws Exception {
        StubServer server = StubServer.shared();
        Device d = LoginTestSupport.fresh(server);
        // nobody saved yet: the login screen
        assertEquals(LoginActivity.class, d.current().getClass());
        // This successful login is what stores user u0001 on the device.
        LoginTestSupport.login(d, "galmetra", "student", "123456");
        // log out, and a refused attempt (its reply is saved too) does not replace the saved user
        d.run("tap index_set");
        d.run("tap set_index_action");
        d.run("button 确定");
        // Neither the logout nor the refused wrong-password attempt replaces the saved user, which
        // the restart below depends on.
        assertTrue(LoginTestSupport.login(d, "galmetra", "student", "wrong").contains("toast: 用户名或者密码错误！"));

        // next start: the saved user logs in again with the stored hash, the three syncs run, then the main menu
        ApplicationContext.setLoginUser(null);
        // The database is not reset between the two launches, so the new start finds the saved
        // user.
        String s = new Device(server).launch().screen();
        assertTrue(s, s.startsWith("== " + IndexActivity.class.getName()));
        assertEquals("u0001", ApplicationContext.getLoginUserId());
        // A positive exam count appears only after the exam sync has fetched data, which shows the
        // syncs ran before the menu opened.
        assertTrue(s, s.matches("(?s).*ems_canjoin_count TextView \"[1-9]\\d*\".*"));
    }

    @Test
    public void statusLineShowsEachSyncAndTheMainMenuWaitsForAllThree() throws Exception {
        StubServer server = StubServer.shared();
        Device d = LoginTestSupport.fresh(server);
        LoginTestSupport.login(d, "galmetra", "student", "123456");

        // The isLogin extra is set to true on the intent that starts WelcomeActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("isLogin", true);
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, intent);
        List<String> shown = new ArrayList<>();
        // The watcher is attached after create, so only status texts set after create are
        // recorded.
        c.create();
        ((TextView) c.get().findViewById(R.id.welcome_status)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence t, int a, int b, int n) {
            }

            public void onTextChanged(CharSequence t, int a, int b, int n) {
            }

            public void afterTextChanged(Editable t) {
                shown.add(t.toString());
            }
        });
        // Waits up to 15 seconds for the activity to finish, idling the main looper every 20 ms so
        // the status updates and the start of the next activity, posted to the main thread,
        // actually run.
        long end = System.currentTimeMillis() + 15000;
        while (!c.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("正在同步课程…", "课程同步完成", "正在同步考试…", "考试同步完成",
                "正在同步问卷…", "问卷同步完成")));
        // the main menu opens once, after the last of the three has reported
        assertTrue(shown.toString(), shown.get(shown.size() - 1).endsWith("同步完成"));
        // getNextStartedActivity hands out started intents one by one: the first must be the main
        // menu, and null on the second call shows it was started only once.
        assertEquals(IndexActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheSavedUserOpensTheMainMenu() throws Exception {
        StubServer server = StubServer.shared();
        Device d = LoginTestSupport.fresh(server);
        LoginTestSupport.login(d, "galmetra", "student", "123456");

        ApplicationContext.setLoginUser(null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        String s = new Device(server).launch().screen();
        assertTrue(s, s.startsWith("== " + IndexActivity.class.getName()));
        // The user id comes from the saved login, since no server call was made.
        assertEquals("u0001", ApplicationContext.getLoginUserId());
        // no sync ran: no exam count
        assertTrue(s, !s.contains("ems_canjoin_count"));
    }
}
