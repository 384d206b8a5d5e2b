package com.galmetra.android.wb;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WbExploreTest {
    @Test
    public void explore() throws Exception {
        Device d = WbTestSupport.openWb(StubServer.shared(), System.getProperty("wb.user", "u0001"));
        System.out.println(d.screen());
        for (String c : System.getProperty("wb.cmds", "show").split(";")) {
            System.out.println("> " + c);
            try { System.out.println(d.run(c)); } catch (Throwable e) { System.out.println("error " + e); e.printStackTrace(System.out); }
        }
    }
}
