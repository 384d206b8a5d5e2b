/*
 * Plays the playlist item the user taps. It saves the current courseware's progress, selects the
 * tapped item, hides the list, resets the toggle icon and then starts playback. Tapping the item
 * that is already playing does nothing.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 点击电子课件列表某一项事件监听器。
 */
public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	
	final ElsCoursePlayer player;

	private final ImageView listToggleButton;

    public PlaylistItemClickListener(ElsCoursePlayer player, ImageView listToggleButton) {
        this.player = player;
        this.listToggleButton = listToggleButton;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position,
                long id) {
		// A current item that is paused still passes this check, so it is saved and played again.
		if (position == ElsCoursePlayer.getCurrentIndex(this.player) && ElsCoursePlayer.getVideoView(this.player).isPlaying()) {
			// 过滤掉重复的播放请求
			return;
		}
		// 在播放下一个sco课件时，保存当前课件的状态数据
		this.player.saveStudyProgress();
		// 选中并播放
        ElsCoursePlayer.selectSco(this.player, position);
		this.listToggleButton.setImageResource(R.drawable.btn_acti_video_to_list);
		parent.setVisibility(View.GONE);
		// 播放
        this.player.play();
	}

}
