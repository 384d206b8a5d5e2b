/*
 * Dialog button callback that dismisses the dialog it was pressed on, whichever button that was.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.base.BaseActivity;

/**
 * 点击后直接取消对话框
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
   
   /** 基础Activity */
   final BaseActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    */
   public DismissDialogClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   /**
    * 确定按钮监听
    * 
    * @param dialog
    * @param which
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // 直接取消对话框
      dialog.dismiss();
   }
}
