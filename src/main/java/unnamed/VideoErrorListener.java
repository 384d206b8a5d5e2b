/*
 * MediaPlayer error callback for the course player. It posts message 20 to the progress handler,
 * lets the screen sleep and shows a network-error message. It then marks the player finished and
 * restores the play icon.
 */
package unnamed;

import com.galmetra.android.R;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 视频播放出错监听器
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
   
   /** 播放器实例 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public VideoErrorListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 视频播放出错
    * 
    * @param mp
    * @param what
    * @param extra
    */
   @Override
   public final boolean onError(MediaPlayer mp, int what, int extra) {
      // 视频播放异常，无法继续播放
      ElsCoursePlayer.getProgressHandler(player).sendEmptyMessage(20);
      ElsCoursePlayer.getVideoView(player).setKeepScreenOn(false);
      // 出错提示信息
      String errorInfo = "对不起，视频无法播放，请检查网络连接。";
      player.showVedioInfo(errorInfo, false);
      ElsCoursePlayer.markFinished(player);
      // 修改播放暂停按钮
      ImageView playBtn = (ImageView) player.findViewById(R.id.vedio_player_state);
      playBtn.setImageResource(R.drawable.icon_player_play);
      // Returning true tells MediaPlayer the error was handled, so OnCompletionListener is not
      // called for this error.
      return true;
   }
}
