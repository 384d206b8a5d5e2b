/*
 * Click handler that shows or hides the player's vertical volume bar each time the volume button
 * is pressed.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.comp.VerticalSeekBar;

/**
 * 点击音量按钮，显示或隐藏音量调节条
 */
public final class VolumeToggleClickListener implements View.OnClickListener {

   /** 播放器 */
   final ElsCoursePlayer player;
   /** 音量调节条 */
   private final VerticalSeekBar volumeThumb;

   /**
    * 构造函数
    * 
    * @param player
    * @param volumeThumb
    */
   public VolumeToggleClickListener(ElsCoursePlayer player, VerticalSeekBar volumeThumb) {
      this.player = player;
      this.volumeThumb = volumeThumb;
   }

   /**
    * 点击事件处理
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      // isShown is false if any ancestor is hidden, so a bar inside a hidden parent is set
      // VISIBLE. GONE also frees the bar's layout space.
      if (this.volumeThumb.isShown()) {
         this.volumeThumb.setVisibility(View.GONE);
      } else {
         this.volumeThumb.setVisibility(View.VISIBLE);
      }
   }
}
