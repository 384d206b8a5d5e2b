package unnamed;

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
		ImageView v = (ImageView) player.findViewById(2131296320);
		if (progress <= 0) {
			v.setImageResource(2130837566);
		} else if (progress > 0 && progress < this.seekBar.getMax() / 2) {
			v.setImageResource(2130837567);
		} else if (progress >= this.seekBar.getMax() / 2 && progress < this.seekBar.getMax()) {
			v.setImageResource(2130837565);
		} else if (progress >= this.seekBar.getMax()) {
			v.setImageResource(2130837564);
		}
		// 改变音量
		ElsCoursePlayer.getAudioManager(player).setStreamVolume(AudioManager.STREAM_MUSIC, progress,
		      AudioManager.FLAG_SHOW_UI);
	}
}
