/*
 * Dialog button callback that re-enables downloading on the downloader activity it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.els.ElsDownloaderActivity;

/**
 * 确定下载
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
   
   /** 下载器 */
   final ElsDownloaderActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    */
   public ConfirmDialogClickListener(ElsDownloaderActivity activity) {
      this.activity = activity;
   }

   /**
    * 确认事件
    * 
    * @param dialog
    * @param which
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // True is passed whatever button was pressed, because the which argument is never read.
      ElsDownloaderActivity.setDownloadAllowed(activity, true);
   }
}
