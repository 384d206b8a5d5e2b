/*
 * Connects the select-all check box on the download screen to that screen's list adapter by
 * passing each new checked state to the adapter's change-all selection call.
 */
package unnamed;

import android.widget.CompoundButton;

import com.galmetra.android.els.ElsDownloaderActivity;

/**
 * 全选、取消全选交互
 */
public final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
   
   /** 下载器 */
   final ElsDownloaderActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    */
   public SelectAllCheckedListener(ElsDownloaderActivity activity) {
      this.activity = activity;
   }

   /**
    * 全选操作
    * 
    * @param buttonView
    * @param isChecked
    */
   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // The adapter is fetched from the activity on every change rather than kept, so the call
      // goes to whichever adapter the activity currently holds.
      ElsDownloaderActivity.getAdapter(activity).changeAllSelectedStatus(isChecked);
   }
}
