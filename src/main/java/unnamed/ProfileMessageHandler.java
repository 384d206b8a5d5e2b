/*
 * Applies the results of the profile tasks to the screen, on the thread that created this handler.
 * A profile result shows a failure toast, or stores the returned user id and concerned flag on the
 * controller before filling the view. A follow result flips the concerned flag, refreshes the
 * follow state and moves the displayed fan count by one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.wb.ctrl.WbProfileController;
import com.galmetra.android.wb.domain.Statistics;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.android.wb.util.WbConstrants;

/**
 * 用户个人资料页面的Handler.
 */
public final class ProfileMessageHandler extends Handler {

    final WbProfileController controller;

    public ProfileMessageHandler(WbProfileController controller){
        this.controller = controller;
    }
    
	@Override
	public final void handleMessage(Message message) {
		if (message.what == WbConstrants.WB_USER_PROFILE_CODE) {
			if (message.obj == null) {
                Toast.makeText(
                        WbProfileController.getActivity(controller),
                        "获取用户信息失败!", Toast.LENGTH_SHORT)
                        .show();
			} else {	
				Statistics account = (Statistics)message.obj;
				String userId = account.getUserId();
                // Writing the returned id back into the intent means ProfileFollowUserTask, which
                // reads this extra, targets the user the server returned.
                WbProfileController.getActivity(controller).getIntent().putExtra("another_user_id", userId);
                
                WbProfileController.setConcerned(controller, account.isUserConcerned());
                controller.fillUserProfile(account,WbProfileController.getView(controller));
            }	
		} else if (message.what == WbConstrants.WB_FELLOW_USER_CODE) {			
			if (((Boolean)message.obj).booleanValue()) {				
                // The flag flips only after the server confirms, and the fan count below reads the
                // new value: following adds one and unfollowing subtracts one, so 10 becomes 11
                // after a follow.
                WbProfileController.setConcerned(controller, !WbProfileController.isConcerned(controller));
                WbProfileController.refreshFollowState(controller, WbProfileController.isConcerned(controller));
				
				TextView textView = 
					(TextView)WbProfileController.getView(controller).findViewById(R.id.tab13_fans_count);
				// The fan count text has to be a plain integer for parseInt to read it.
				int followerCount = Integer.parseInt(textView.getText().toString());
				
                if (WbProfileController.isConcerned(controller)) {
					followerCount++;
				} else {
					followerCount--;
				}
				textView.setText(followerCount+"");
			} else {
				WbViewUtil.showMsg(WbProfileController.getActivity(controller), "操作失败");
			}
		}
	}
}
