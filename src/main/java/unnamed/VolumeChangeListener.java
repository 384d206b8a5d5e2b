/*
 * Volume seek bar listener that picks one of four volume icons from the bar position relative to
 * its max. It then sets the music stream volume to that same position, with the system volume UI
 * shown, so the bar's scale is used directly as the stream volume index.
 */
package unnamed;

import com.galmetra.android.R;
import android.media.AudioManager;
import android.widget.ImageView;

import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.comp.VerticalSeekBar;

/**
 * 音量改变监听器
 */
public final class VolumeChangeListener implements VerticalSeekBar.ProgressListener {
	
	/** 音量条 */
	private final VerticalSeekBar seekBar;
	/** 播放器 */
	final ElsCoursePlayer player;

	/**
     * VolumeChangeListener构造函数
     * @param player
     * @param seekBar
     */
    public VolumeChangeListener(ElsCoursePlayer player, VerticalSeekBar seekBar) {
	    this.player = player;
	    this.seekBar = seekBar;
    }

	/**
	 * 音量改变事件
	 * 
	 * @param progress
	 */
	@Override
	public final void change(int progress) {
		// 修改音量按钮
		ImageView v = (ImageView) player.findViewById(R.id.vedio_volume_handler);
		// A position of zero or below shows the mute icon.
		if (progress <= 0) {
			v.setImageResource(R.drawable.icon_volume_mute);
		} else if (progress > 0 && progress < this.seekBar.getMax() / 2) {
			v.setImageResource(R.drawable.icon_volume_small);
		} else if (progress >= this.seekBar.getMax() / 2 && progress < this.seekBar.getMax()) {
			v.setImageResource(R.drawable.icon_volume_mid);
		} else if (progress >= this.seekBar.getMax()) {
			v.setImageResource(R.drawable.icon_volume_max);
		}
		// 改变音量
		ElsCoursePlayer.getAudioManager(player).setStreamVolume(AudioManager.STREAM_MUSIC, progress,
		      AudioManager.FLAG_SHOW_UI);
	}
}
