package com.galmetra.android.qsm;

import android.content.Intent;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QsmExploreTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        Device d = new Device(StubServer.shared());
        d.launch();
        System.out.println(d.screen());
        for (String c : System.getProperty("cmds", "show").split(";")) {
            System.out.println("> " + c);
            try { System.out.println(d.run(c)); } catch (Exception e) { System.out.println("error " + e); }
        }
    }
}
