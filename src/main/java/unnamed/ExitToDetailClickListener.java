/*
 * Dialog button handler that moves from the course player to the course's detail screen. It saves
 * study progress, opens the detail activity with the current course id, then finishes the player.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.galmetra.android.els.ElsCourseDetail;
import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 点击确定按钮后，退出学习界面并进入课程详细信息
 */
public final class ExitToDetailClickListener implements DialogInterface.OnClickListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public ExitToDetailClickListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 点击事件处理
    * 
    * @param dialog
    * @param which
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Progress is saved first, while the player still holds the current section and before it is
      // finished below.
      player.saveStudyProgress();
      Intent intent = new Intent(player, ElsCourseDetail.class);
      intent.putExtra("course_id", ElsCoursePlayer.getCourseId(player));
      player.startActivity(intent);
      // Finishing removes the player from the back stack, so going back from the detail screen
      // does not return to it.
      player.finish();
   }
}
