/*
 * Async count task paired with DownloadModeOffClickListener. loadData counts the logged-in user's
 * courseware from the offline store, and updateView writes that count into the toggle button's
 * els_downloaded label. It reads its string resources from the owner listener's activity.
 */
package unnamed;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.service.util.ServiceAsync;

/**
 * 统计下载中课件数量任务
 */
final class CountDownloadModeOffTask implements ServiceAsync.Task {
   
   /** 切换按钮 */
   private final TbcToggleButton toggleButton;
   /** 切换监听 */
   final DownloadModeOffClickListener owner;

   /**
    * 构造函数
    * 
    * @param owner
    * @param toggleButton
    */
   CountDownloadModeOffTask(DownloadModeOffClickListener owner, TbcToggleButton toggleButton) {
      this.owner = owner;
      this.toggleButton = toggleButton;
   }

   /**
    * 更新下载课件数量
    * 
    * @param result
    */
   @Override
   public final void updateView(Object result) {
      // The cast relies on loadData returning an Integer; any other result type throws
      // ClassCastException here.
      Integer count = (Integer) result;
      toggleButton.setText(owner.activity.getResources().getString(
         R.string.els_downloaded, count));
   }

   /**
    * 加载下载课件数量
    */
   @Override
   public final Object loadData() {
      // The false flag goes with the els_downloaded label; CountDownloadModeOnTask passes true and
      // uses els_downloading.
      return ElsOfflineService.countDownloadScos(
            ApplicationContext.getLoginUserId(), false);
   }
}
