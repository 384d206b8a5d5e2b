/*
 * Toggles the player's control panel when the video is touched while it is playing, by sending 21
 * to the progress handler if the panel is shown and 20 otherwise.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.MotionEvent;
import android.view.View;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 触摸视频
 */
public final class PlayerTouchListener implements View.OnTouchListener {
	final ElsCoursePlayer player;
	
	public PlayerTouchListener(ElsCoursePlayer player) {
		this.player = player;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 播放时触摸屏幕，切换工具栏的显示状态
		if (event.getAction() == MotionEvent.ACTION_DOWN && ElsCoursePlayer.getVideoView(this.player).isPlaying()) {
			if (this.player.findViewById(R.id.mylearning_course_player_controlPanel).isShown()) {
				ElsCoursePlayer.getProgressHandler(this.player).sendEmptyMessage(21);
			} else {
				ElsCoursePlayer.getProgressHandler(this.player).sendEmptyMessage(20);
			}

			// Returning false leaves this down event unconsumed, while every other event returns
			// true.
			return false;
		}
		return true;
	}
}
