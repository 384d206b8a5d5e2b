/*
 * Edit/cancel toggle for the downloader screen. It sets the button labels and the edit bar for the
 * mode being entered, flips the activity's edit flag, then passes the new flag to the adapter and
 * redraws the list. The labels are chosen from the flag before it flips, so the flip must stay
 * after them.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galmetra.android.els.ElsDownloaderActivity;

/**
 * 编辑模式，用来删除已下载的课件
 */
public final class EditModeClickListener implements View.OnClickListener {
   
   /** 编辑状态标题 */
   private final TextView editButton;
   /** 编辑状态情况说明 */
   private final TextView deleteButton;
   /** 下载器 */
   final ElsDownloaderActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    * @param editButton
    * @param deleteButton
    */
   public EditModeClickListener(ElsDownloaderActivity activity, TextView editButton, TextView deleteButton) {
      this.activity = activity;
      this.editButton = editButton;
      this.deleteButton = deleteButton;
   }

   /**
    * 点击编辑按钮之后，进入选择状态
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      View view = activity.findViewById(R.id.downloader_edit_bar);
      // This tests the old flag: true means edit mode is being left, so the bar is hidden and the
      // delete button goes back to home.
      if (ElsDownloaderActivity.isEditMode(activity)) {
         this.editButton.setText(R.string.edit);
         view.setVisibility(View.GONE);
         this.deleteButton.setText(R.string.home);
      } else {
         // Entering edit mode turns the delete button into delete and the edit button into cancel,
         // starts with select-all unchecked, and refreshes the storage info.
         this.deleteButton.setText(R.string.delete);
         this.editButton.setText(R.string.cancel);
         view.setVisibility(View.VISIBLE);
         ((CheckBox) activity.findViewById(R.id.downloader_select_all)).setChecked(false);
         // 更新存储空间信息
         ElsDownloaderActivity.updateStorageInfo(activity);
      }
      // 反转标志位
      ElsDownloaderActivity.setEditMode(activity, !ElsDownloaderActivity.isEditMode(activity));
      // 设置编辑模式
      ElsDownloaderActivity.getAdapter(activity).setEditMode(ElsDownloaderActivity.isEditMode(activity));
      // The redraw follows setEditMode so the rows show the new mode.
      ElsDownloaderActivity.getAdapter(activity).notifyDataSetChanged();
   }
}
