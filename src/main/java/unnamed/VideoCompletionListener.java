/*
 * Runs when course video playback ends. It resets the media player, drops pending message 10 and
 * posts 11 and 20 to the progress handler. It then shows a completion message, lets the screen
 * sleep, restores the play icon and marks the player finished.
 */
package unnamed;

import com.galmetra.android.R;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 视频播放完成监听器
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;

   /**
    * 构造函数
    * 
    * @param player
    */
   public VideoCompletionListener(ElsCoursePlayer player) {
      this.player = player;
   }

   /**
    * 视频播放结束
    * 
    * @param mediaPlayer
    */
   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      // 视频播放完毕
      mediaPlayer.reset();
      // Pending 10 messages are removed before 11 and 20 are sent.
      ElsCoursePlayer.getProgressHandler(player).removeMessages(10);
      ElsCoursePlayer.getProgressHandler(player).sendEmptyMessage(11);
      // 学习完成
      player.showVedioInfo("学习完成，请选择下一章节继续学习。", false);
      ElsCoursePlayer.getProgressHandler(player).sendEmptyMessage(20);
      // Playback has stopped, so the screen no longer needs to stay on.
      ElsCoursePlayer.getVideoView(player).setKeepScreenOn(false);
      // 修改播放暂停按钮
      ImageView playBtn = (ImageView) player.findViewById(R.id.vedio_player_state);
      // The play icon is restored so the button matches the stopped state.
      playBtn.setImageResource(R.drawable.icon_player_play);
      ElsCoursePlayer.markFinished(player);
   }
}
