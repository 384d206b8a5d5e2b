/*
 * Click handler for the downloading-list toggle. When the toggle is on, it switches the downloader
 * adapter into download mode and labels the button with the adapter's new item count. When it is
 * off, it starts CountDownloadModeOnTask, which fills in the label later from the offline store.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.els.ElsDownloaderActivity;
import com.galmetra.service.util.ServiceAsync;

/**
 * 已下载课件列表切换监听器
 */
public final class DownloadModeOnClickListener implements View.OnClickListener {
   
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
   public DownloadModeOnClickListener(ElsDownloaderActivity activity, TbcToggleButton toggleButton) {
      this.activity = activity;
      this.toggleButton = toggleButton;
   }

   /**
    * 点击ToggleButton時，设置为下载模式
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      if (toggleButton.isToggled()) {
         // The mode changes before getCount, so the count describes the list after the switch.
         ElsDownloaderActivity.getAdapter(activity).changeDownloadMode(true);
         int downloadCount = ElsDownloaderActivity.getAdapter(activity).getCount();
         // The notify comes after the mode change so that the list redraws with the switched rows.
         ElsDownloaderActivity.getAdapter(activity).notifyDataSetChanged();
         toggleButton.setText(activity.getResources().getString(R.string.els_downloading, downloadCount));
      } else {
         // The untoggled case leaves the adapter alone; the label is set later from the async
         // task's result.
         ServiceAsync.async(new CountDownloadModeOnTask(this, toggleButton));
      }
   }
}
