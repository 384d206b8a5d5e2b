/*
 * Click handler that moves the course player to the next section. It saves progress for the
 * current section, selects the following one and starts playback.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 选择下一课件
 */
public final class NextSectionClickListener implements View.OnClickListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public NextSectionClickListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 点击事件
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      // The player advances only while the current index is below the last index. For example,
      // with 5 sections, indexes 0 to 3 advance and index 4 shows a notice instead.
      if (ElsCoursePlayer.getCurrentIndex(player) < ElsCoursePlayer.getScos(player).size() - 1) {
         player.saveStudyProgress();
         ElsCoursePlayer.selectSco(player, ElsCoursePlayer.getCurrentIndex(player) + 1);
         player.play();
      } else {
         CommonUtil.showMsg(player, "当前是已经是最后一个章节。");
      }
   }
}
