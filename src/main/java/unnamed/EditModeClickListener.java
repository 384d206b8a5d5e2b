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
   private final TextView editTitle;
   /** 编辑状态情况说明 */
   private final TextView editInfo;
   /** 下载器 */
   final ElsDownloaderActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    * @param editTitle
    * @param editInfo
    */
   public EditModeClickListener(ElsDownloaderActivity activity, TextView editTitle, TextView editInfo) {
      this.activity = activity;
      this.editTitle = editTitle;
      this.editInfo = editInfo;
   }

   /**
    * 点击编辑按钮之后，进入选择状态
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      View view = activity.findViewById(R.id.downloader_edit_bar);
      if (ElsDownloaderActivity.isAllSelected(activity)) {
         this.editTitle.setText(R.string.edit);
         view.setVisibility(View.GONE);
         this.editInfo.setText(R.string.home);
      } else {
         this.editInfo.setText(R.string.delete);
         this.editTitle.setText(R.string.cancel);
         view.setVisibility(View.VISIBLE);
         ((CheckBox) activity.findViewById(R.id.downloader_select_all)).setChecked(false);
         // 更新存储空间信息
         ElsDownloaderActivity.updateStorageInfo(activity);
      }
      // 反转标志位
      ElsDownloaderActivity.setAllSelected(activity, !ElsDownloaderActivity.isAllSelected(activity));
      // 设置编辑模式
      ElsDownloaderActivity.getAdapter(activity).setEditMode(ElsDownloaderActivity.isAllSelected(activity));
      ElsDownloaderActivity.getAdapter(activity).notifyDataSetChanged();
   }
}
