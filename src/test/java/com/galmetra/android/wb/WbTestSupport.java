package com.galmetra.android.wb;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

/** Shared steps of the wb tests: a fresh device logged in as a seed user (password 123456), at the micro-blog home. */
final class WbTestSupport {

    static Device openWb(StubServer server, String loginName) throws Exception {
        try {
            CommonDBUtil.closeDatabase();
        } catch (RuntimeException e) {
            // the previous test's database is gone already
        }
        WbUtil.wbIndexToggledButton = "home";
        Device d = new Device(server).launch();
        d.run("type corp_code galmetra");
        d.run("type username " + loginName);
        d.run("type password 123456");
        String s = d.run("tap login_btn");
        if (!s.contains("index_wb")) throw new AssertionError("not at the main menu:\n" + s);
        s = d.run("tap index_wb");
        if (!(d.current() instanceof WbIndexActivity)) throw new AssertionError("not at the micro-blog home:\n" + s);
        return d;
    }
}
