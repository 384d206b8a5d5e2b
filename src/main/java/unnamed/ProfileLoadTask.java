/*
 * Fetches profile statistics for the user named in the profile activity's intent and posts them to
 * the controller's handler as WB_USER_PROFILE_CODE. ProfileMessageHandler then either fills the
 * view or, on a null result, shows a failure toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.domain.Statistics;
import com.galmetra.android.wb.util.WbConstrants;

/**
 * 用户个人资料页面展示数据的任务. 
 */
public final class ProfileLoadTask implements Runnable {

    final WbProfileController controller;

    public ProfileLoadTask(WbProfileController controller){
        this.controller = controller;
    }
    
	@Override
	public final void run() {
        WbService service = ServiceManager.getService(WbService.class);
        Intent intent = WbProfileController.getActivity(controller).getIntent();
        
        // 获取用户信息
        String account = intent.getStringExtra("another_user_id");
        String name = intent.getStringExtra("another_user_nick_name");
        // Both the id and the nickname are passed; getStringExtra returns null for either extra
        // when it is absent.
        Statistics statistics = service.getUserProfile(account, name);
        
        // 创建展示的消息.
        Message message = WbProfileController.getHandler(controller).obtainMessage(WbConstrants.WB_USER_PROFILE_CODE, statistics);
        WbProfileController.getHandler(controller).sendMessage(message);
    }
}
