package com.galmetra.android.wb;

import android.widget.AdapterView;
import android.widget.ImageView;
import com.galmetra.android.R;
import com.galmetra.stubs.Device;
import com.galmetra.stubs.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WbProbeTest {
    @Test
    public void probe() throws Exception {
        Device d = WbTestSupport.openWb(StubServer.shared(), "u0001");
        AdapterView<?> list = (AdapterView<?>) d.find("tab1_list");
        System.out.println("children " + list.getChildCount() + " first " + list.getFirstVisiblePosition() + " h " + list.getHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView iv = (ImageView) list.getChildAt(i).findViewById(R.id.small_img);
            System.out.println(i + " " + (iv == null ? "-" : iv.getTag() + " " + iv.getDrawable()));
        }
        System.out.println(new java.io.File(com.galmetra.android.common.util.CommonUtil.getCommonPath() + "/cache/image").list() == null ? "nocache" : java.util.Arrays.toString(new java.io.File(com.galmetra.android.common.util.CommonUtil.getCommonPath() + "/cache/image").list()));
    }
}
