/*
 * Handler for the downloader's delete/home button. In edit mode it has the adapter delete the
 * selected items, then refreshes the active tab's count label from the adapter's remaining count.
 * It also unchecks select-all and refreshes the storage info. Outside edit mode it closes the
 * activity.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.CheckBox;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.els.ElsDownloaderActivity;

/**
 * 删除已选择点击监听器
 */
public final class DeleteSelectedClickListener implements View.OnClickListener {
   
   /** 全选按钮 */
   private final CheckBox selectAll;
   /** 下载器 */
   final ElsDownloaderActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    * @param selectAll
    */
   public DeleteSelectedClickListener(ElsDownloaderActivity activity, CheckBox selectAll) {
      this.activity = activity;
      this.selectAll = selectAll;
   }

   /**
    * 点击后按钮后，删除下载项
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      if (ElsDownloaderActivity.isEditMode(activity)) {
         ElsDownloaderActivity.getAdapter(activity).deleteDownloadCancelItems();
         // 修改下载数量显示
         TbcToggleButton dlModeOnBtn = (TbcToggleButton) activity.findViewById(R.id.downloader_online_enabled);
         TbcToggleButton dlModeOffBtn = (TbcToggleButton) activity.findViewById(R.id.downloader_online_disabled);
         // The count is read after the deletion, so the label shows what remains; for example, 5
         // rows with 2 deleted gives 3.
         int downloadCount = ElsDownloaderActivity.getAdapter(activity).getCount();
         // Only the toggled tab's label is rewritten; the other tab keeps its earlier count.
         if (dlModeOnBtn.isToggled()) {
            dlModeOnBtn.setText(activity.getResources().getString(R.string.els_downloading, downloadCount));
         } else {
            dlModeOffBtn.setText(activity.getResources().getString(R.string.els_downloaded, downloadCount));
         }
         // 取消CheckBox
         selectAll.setChecked(false);
         // 更新存储空间信息
         ElsDownloaderActivity.updateStorageInfo(activity);
      } else {
         // Outside edit mode this button is labelled home by EditModeClickListener, so pressing it
         // ends the activity.
         activity.finish();
      }
   }
}
