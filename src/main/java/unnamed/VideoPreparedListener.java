/*
 * Runs once the media player has prepared a section's video. It keeps the screen on during
 * playback, passes a fully downloaded local file to ElsUtil.maskVedio, hides the loading indicator
 * and posts two messages to the player's progress handler.
 */
package unnamed;

import android.media.MediaPlayer;

import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.ctrl.ElsUtil;
import com.galmetra.android.els.domain.ElsCourseSco;

/**
 * 准备播放视频
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	/** 播放器实例 */
	final ElsCoursePlayer player;

	/**
     * VideoPreparedListener构造函数
     * @param player
     */
    public VideoPreparedListener(ElsCoursePlayer player) {
	    this.player = player;
    }

	/**
	 * 当视频准备完毕后调用
	 */
	@Override
	public final void onPrepared(MediaPlayer mp) {
		
		mp.setScreenOnWhilePlaying(true);
		ElsCourseSco sco = ElsCoursePlayer.getCurrentSco(player);
		// 只有播放本地已下载完成的视频时才重新混淆文件头
		if (sco.getDownload() != null && sco.getVedioSize() > 0 && sco.getVedioSize().equals(sco.getVedioDownloadSize())) {
			ElsUtil.maskVedio(sco);
		}
		// 关闭加载提示
		player.showOrHideLoadingInfo(false);
		// Message 10 is sent at once and message 21 half a second later, both to the same handler.
		ElsCoursePlayer.getProgressHandler(player).sendEmptyMessage(10);
		ElsCoursePlayer.getProgressHandler(player).sendEmptyMessageDelayed(21, 500);
	}
}
