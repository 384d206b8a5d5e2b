/*
 * Toggles playback from the button beside the video view and keeps the button icon in step with
 * the new state. If the player reports it has finished, a click restarts it through play() and
 * does not pause or resume the video view.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * VideoView旁边的播放/暂停按钮的点击事件监听器。
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    final ElsCoursePlayer player;

    private final ImageView playButton;

    public PlayPauseClickListener(ElsCoursePlayer player, ImageView playButton) {
        this.player = player;
        this.playButton = playButton;
    }

    @Override
    public final void onClick(View view) {
        // Only an unfinished player is paused or resumed in place; a finished one goes to the else
        // branch.
        if (!ElsCoursePlayer.isFinished(player)) {
            if (ElsCoursePlayer.getVideoView(player).isPlaying()) {
                ElsCoursePlayer.getVideoView(player).pause();
                playButton.setImageResource(R.drawable.btn_acti_game_to_play);
            } else {
                ElsCoursePlayer.getVideoView(player).start();
                playButton.setImageResource(R.drawable.btn_acti_video_to_stop);
            }
        } else {
            this.player.play();
            playButton.setImageResource(R.drawable.btn_acti_video_to_stop);
        }
    }
}
