package com.galmetra.android.ems;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

/** Shared steps of the ems tests: a fresh device logged in as a seed user (password 123456), at the exam list. */
final class EmsTestSupport {

    /**
     * Logs in through the form as loginName with the seed password and fails at once unless the
     * main menu (index_ems) appears.
     */
    static Device toExamList(String loginName) throws Exception {
        StubServer server = StubServer.shared();
        try {
            // Closing throws when there is no open database; that is ignored so every test starts
            // the same way.
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        // No user is left from a previous test, so launch shows the login screen.
        ApplicationContext.setLoginUser(null);
        Device d = new Device(server);
        ServiceManager.getLoginService();
        ApplicationContext.getContext().setBaseUrl(server.baseUrl());
        d.launch();
        d.run("type corp_code galmetra");
        d.run("type username " + loginName);
        d.run("type password 123456");
        String s = d.run("tap login_btn");
        if (!s.contains("index_ems")) throw new AssertionError("not at the main menu:\n" + s);
        return d;
    }
}
