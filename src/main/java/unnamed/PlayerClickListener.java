/*
 * Click handler that opens the course player's exit dialog; the click itself neither saves
 * progress nor closes the player.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 点击返回键显示退出提示框
 */
public final class PlayerClickListener implements View.OnClickListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public PlayerClickListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 点击事件处理
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      ElsCoursePlayer.openExitDialog(player);
   }
}
