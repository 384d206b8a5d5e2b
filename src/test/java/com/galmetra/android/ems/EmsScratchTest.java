package com.galmetra.android.ems;

import android.content.Intent;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.ems.ctrl.EmsOfflineService;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmsScratchTest {
    @Test
    public void explore() throws Exception {
        StubServer server = StubServer.shared();
        try { CommonDBUtil.closeDatabase(); } catch (RuntimeException e) { }
        Device d = new Device(server);
        UserLogin u = new UserLogin(); u.setUserId("u0001"); u.setCorpCode("galmetra"); u.setLoginStatus("pass");
        ApplicationContext.setLoginUser(u);
        EmsOfflineService.syncAllExaminations();
        System.out.println("badge " + ApplicationContext.userCacheDate.canJoinedExamNum);
        java.lang.reflect.Method m = Device.class.getDeclaredMethod("start", Intent.class, int.class);
        m.setAccessible(true);
        m.invoke(d, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EmsIndexActivity.class), -1);
        d.settle();
        System.out.println(d.screen());
        for (String c : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/ems_cmds.txt")), "UTF-8").split("\n")) {
            if (c.isEmpty()) continue;
            System.out.println("> " + c);
            try { if (c.startsWith("click ")) { ((android.view.View) d.find(c.substring(6)).getParent()).performClick(); c = "show"; } if (c.startsWith("key back")) { d.current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)); c = "show"; } System.out.println(d.run(c)); } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }
}
