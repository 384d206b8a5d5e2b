/*
 * Click handler for the downloaded-list toggle. When the toggle is on, it switches the downloader
 * adapter out of download mode and labels the button with the adapter's new item count. When it is
 * off, it starts CountDownloadModeOffTask, which fills in the label later from the offline store.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.els.ElsDownloaderActivity;
import com.galmetra.service.util.ServiceAsync;

/**
 * 切换到下载课件列表
 */
public final class DownloadModeOffClickListener implements View.OnClickListener {
   
   /** 切换按钮 */
   private final TbcToggleButton toggleButton;
   /** 下载器 */
   final ElsDownloaderActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    * @param toggleButton
    */
   public DownloadModeOffClickListener(ElsDownloaderActivity activity, TbcToggleButton toggleButton) {
      this.activity = activity;
      this.toggleButton = toggleButton;
   }

   /**
    * 处理点击事件
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      if (toggleButton.isToggled()) {
         // The mode changes before getCount, so the count describes the list after the switch.
         ElsDownloaderActivity.getAdapter(activity).changeDownloadMode(false);
         int downloadCount = ElsDownloaderActivity.getAdapter(activity).getCount();
         // The notify comes after the mode change so that the list redraws with the switched rows.
         ElsDownloaderActivity.getAdapter(activity).notifyDataSetChanged();
         toggleButton.setText(activity.getResources().getString(R.string.els_downloaded,
               downloadCount));
      } else {
         // The untoggled case leaves the adapter alone; the label is set later from the async
         // task's result.
         ServiceAsync.async(new CountDownloadModeOffTask(this, toggleButton));
      }
   }
}
