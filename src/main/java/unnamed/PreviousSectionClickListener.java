/*
 * Click handler that steps the course player back one section. It saves progress for the current
 * section, selects the earlier one and starts playback.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 选择上一课件
 */
public final class PreviousSectionClickListener implements View.OnClickListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public PreviousSectionClickListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 点击切换课件按钮
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      // Index 0 is the first section, so there is nothing earlier and a notice is shown. For
      // example, at index 2 the player moves to index 1.
      if (ElsCoursePlayer.getCurrentIndex(player) > 0) {
         player.saveStudyProgress();
         ElsCoursePlayer.selectSco(player, ElsCoursePlayer.getCurrentIndex(player) - 1);
         player.play();
      } else {
         CommonUtil.showMsg(player, "当前是已经是第一个章节。");
      }
   }
}
