/*
 * Dialog button handler that only closes the dialog it is attached to, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 点击确定按钮后取消对话框
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public DismissClickListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 点击事件
    * 
    * @param dialog
    * @param which
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Playback state and study progress are neither saved nor changed here.
      dialog.dismiss();
   }
}
