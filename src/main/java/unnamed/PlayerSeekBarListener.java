/*
 * Seeks the video to the point the user drags the progress bar to. Touch start pauses playback,
 * stops the code-10 refresh loop and saves the position. Each user change records the target and
 * previews its time. Release converts the target to milliseconds, caps it at the studied time
 * unless the lesson is complete, seeks, resumes playback and restarts the loop.
 */
package unnamed;

import com.galmetra.android.R;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 拖动视频播放进度条事件监听器。
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final ElsCoursePlayer player;
	
	/**
	 * Reset to the starting bar position on each touch, so a tap without dragging seeks to where
	 * the bar already was.
	 */
	private int targetProgress;
	
	private int progressAtStart;

	public PlayerSeekBarListener(ElsCoursePlayer player) {
		this.player = player;
	}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // update time
        int currenttime = ElsCoursePlayer.getVideoView(this.player).getDuration() * this.targetProgress / seekBar.getMax();
        // 设置目标进度为已经学习过的进度
        Boolean complete = ElsCoursePlayer.getCurrentSco(this.player).getStudyComplete();
        // 学习已经完成的课程可以自由调整进度，不设学习限制
        if (null == complete || !complete) {
            // 目标时间点超过已经学习的时间
            Integer time = ElsCoursePlayer.getCurrentSco(this.player).getStudyTime();
            // A missing study time counts as 0, so an incomplete lesson with no record can only
            // seek to the start.
            time = null == time ? 0 : time;
            if (currenttime > time) {
                currenttime = time; // 目标时间点被改为已经学习的时间点
                CommonUtil.showMsg(this.player, "对不起，只能移动到曾经学习过的位置！");
            }
        }

        ElsCoursePlayer.getVideoView(this.player).seekTo(currenttime);
        if (!ElsCoursePlayer.getVideoView(this.player).isPlaying()) {
            ElsCoursePlayer.getVideoView(this.player).start();
        }

        // Checking first avoids posting a second code-10 message, which would run two
        // self-reposting refresh loops at once.
        if (!ElsCoursePlayer.getProgressHandler(this.player).hasMessages(10)) {
            // 重新开始刷新进度
            ElsCoursePlayer.getProgressHandler(this.player).sendEmptyMessage(10);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (ElsCoursePlayer.getVideoView(this.player).isPlaying()) {
            ElsCoursePlayer.getVideoView(this.player).pause();
        }
        ElsCoursePlayer.getProgressHandler(this.player).removeMessages(10);
        this.player.updatePlayerDomain(
                        ElsCoursePlayer.getVideoView(this.player).getCurrentPosition(),
                        ElsCoursePlayer.getVideoView(this.player).getDuration());
        this.progressAtStart = seekBar.getProgress();
        this.targetProgress = this.progressAtStart;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        if (fromUser) {
            this.targetProgress = progress;
            // 在进度条上显示移动到的时间
            int current = ElsCoursePlayer.getVideoView(this.player).getDuration() * progress / seekBar.getMax();
            TextView startTime = (TextView) this.player.findViewById(R.id.vedio_player_time);
            startTime.setText(ElsCoursePlayer.formatPlayTime(this.player, current));
        }
    }

}
