/*
 * Drives the player's progress refresh and control-panel visibility from message codes. Code 10
 * saves and redraws progress, then reposts itself one second later, so it loops until its messages
 * are removed. Code 11 fills the bar at the end of playback and falls through into 20, which hides
 * the volume bar and playlist and shows the panel. Code 21 hides the panel. Position, buffer and
 * duration are read on every message, whatever its code.
 */
package unnamed;

import com.galmetra.android.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.comp.VerticalSeekBar;

/**
 * 播放控制状态处理器
 */
public final class PlayerProgressHandler extends Handler {
	
	final ElsCoursePlayer player;
	
	public PlayerProgressHandler(ElsCoursePlayer player) {
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		int currentPosition = ElsCoursePlayer.getVideoView(player).getCurrentPosition();
		int bufferPercent = ElsCoursePlayer.getVideoView(player).getBufferPercentage();
		// 总时长
		int totalTime = ElsCoursePlayer.getVideoView(player).getDuration();
		// 工具栏
		View controlPanel = player.findViewById(R.id.mylearning_course_player_controlPanel);
		
		switch (msg.what) {
		case 10:
			// 保存并更新进度
			player.updatePlayerDomain(currentPosition, totalTime);
			ElsCoursePlayer.refreshProgress(player, currentPosition, bufferPercent, totalTime);
			sendEmptyMessageDelayed(10, 1000L);
			break;
		case 11:
		{
			// 播放结束，进度置满后显示工具栏
			ElsCoursePlayer.refreshProgress(player, totalTime, bufferPercent, totalTime);
			player.updatePlayerDomain(totalTime, totalTime);
		}
		// Reached directly and also by fall-through from 11, which has no break.
		case 20:
		{
			((VerticalSeekBar) player.findViewById(R.id.vedio_volume_thumb)).setVisibility(View.GONE);
			((ListView) player.findViewById(R.id.vedio_player_content)).setVisibility(View.GONE);
			((ImageView) player.findViewById(R.id.vedio_player_list)).setImageResource(R.drawable.btn_acti_video_to_list);
			controlPanel.setVisibility(View.VISIBLE);
			break;
		}
		case 21:
			controlPanel.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
