package com.galmetra.android.login;

import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoginTiming {
    @Test
    public void t() throws Exception {
        long t0 = System.currentTimeMillis();
        Device d = LoginTestSupport.fresh(StubServer.shared());
        System.out.println("fresh " + (System.currentTimeMillis() - t0));
        for (int i = 0; i < 2; i++) {
            t0 = System.currentTimeMillis();
            d.run("type corp_code galmetra");
            d.run("type username student");
            d.run("type password wrong");
            System.out.println("typed " + (System.currentTimeMillis() - t0));
            Thread dumper = new Thread(() -> { try { Thread.sleep(3000); } catch (Exception e) {}
                for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    for (StackTraceElement f : e.getValue()) if (f.getClassName().startsWith("com.galmetra.android") || f.getClassName().startsWith("unnamed") || f.getClassName().startsWith("com.galmetra.service")) {
                        System.out.println("BUSY " + e.getKey() + " " + java.util.Arrays.toString(e.getValue()).replace(",", "\n")); break; }
                }});
            dumper.start();
            System.out.println(d.run("tap login_btn"));
            System.out.println("login " + (System.currentTimeMillis() - t0));
        }
    }
}
