package com.galmetra.android.login;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

/** Shared steps of the login tests: a fresh device (empty database, nobody logged in) and the login form. */
final class LoginTestSupport {

    /**
     * Closing throws when no database is open yet; ignoring it lets every test start the same way.
     */
    static Device fresh(StubServer server) throws Exception {
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        ApplicationContext.setLoginUser(null);
        Device d = new Device(server);
        ServiceManager.getLoginService();
        // The app points at the stub server before launch, so the first screen already talks to
        // it.
        ApplicationContext.getContext().setBaseUrl(server.baseUrl());
        return d.launch();
    }

    /**
     * Fills the three fields and taps login; returns the dump of the screen that follows.
     */
    static String login(Device d, String corp, String name, String password) throws Exception {
        d.run("type corp_code " + corp);
        d.run("type username " + name);
        d.run("type password " + password);
        return d.run("tap login_btn");
    }

    /** The server can't be reached (nothing listens at the app's server address). */
    static void serverUnreachable() {
        ApplicationContext.getContext().setBaseUrl("http://127.0.0.1:1/ps");
    }
}
