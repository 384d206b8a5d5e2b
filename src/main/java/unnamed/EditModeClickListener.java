package unnamed;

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
      View view = activity.findViewById(2131296284);
      if (ElsDownloaderActivity.isAllSelected(activity)) {
         this.editTitle.setText(2131034135);
         view.setVisibility(View.GONE);
         this.editInfo.setText(2131034118);
      } else {
         this.editInfo.setText(2131034137);
         this.editTitle.setText(2131034142);
         view.setVisibility(View.VISIBLE);
         ((CheckBox) activity.findViewById(2131296287)).setChecked(false);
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
