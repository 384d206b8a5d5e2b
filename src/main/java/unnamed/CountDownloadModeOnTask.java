/*
 * Async count task paired with DownloadModeOnClickListener. loadData counts the logged-in user's
 * courseware from the offline store with the flag set to true, and updateView writes that count
 * into the toggle button's els_downloading label. It reads its resources from the owner listener's
 * activity.
 */
package unnamed;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.service.util.ServiceAsync;

/**
 * 统计已下载课件数量任务
 */
final class CountDownloadModeOnTask implements ServiceAsync.Task {
   
   /** 切换按钮 */
   private final TbcToggleButton toggleButton;
   /** 已下载课程 */
   final DownloadModeOnClickListener owner;

   /**
    * 构造函数
    * 
    * @param owner
    * @param toggleButton
    */
   CountDownloadModeOnTask(DownloadModeOnClickListener owner, TbcToggleButton toggleButton) {
      this.owner = owner;
      this.toggleButton = toggleButton;
   }

   /**
    * 更新下载数量
    * 
    * @param result
    */
   @Override
   public final void updateView(Object result) {
      // The cast relies on loadData returning an Integer; any other result type throws
      // ClassCastException here.
      Integer count = (Integer) result;
      toggleButton.setText(
            this.owner.activity.getResources().getString(R.string.els_downloading, count));
   }

   /**
    * 加载下载数量
    */
   @Override
   public final Object loadData() {
      // The true flag goes with the els_downloading label; the Off task passes false and uses
      // els_downloaded.
      return ElsOfflineService.countDownloadScos(
            ApplicationContext.getLoginUserId(), true);
   }
}
