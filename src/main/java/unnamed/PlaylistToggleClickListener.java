/*
 * Shows or hides the player's courseware list on each click of the list button, swapping the
 * button icon to match. Opening the list refreshes its adapter and scrolls so the current item
 * sits a few rows below the top.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 监听电子课件目录列表切换按钮的单击的事件
 */
public final class PlaylistToggleClickListener implements View.OnClickListener {
	
	final ElsCoursePlayer player;

	private final ImageView listButton;

    public PlaylistToggleClickListener(ElsCoursePlayer player, ImageView listButton) {
        this.player = player;
        this.listButton = listButton;
    }

    @Override
    public final void onClick(View view) {
		ListView listView = (ListView) this.player.findViewById(R.id.vedio_player_content);
		if (listView.isShown()) {
			listView.setVisibility(View.GONE);
			listButton.setImageResource(R.drawable.btn_acti_video_to_list);
		} else {
			listView.setVisibility(View.VISIBLE);
			listButton.setImageResource(R.drawable.btn_acti_video_to_list_x);
			// 刷新数据
            ElsCoursePlayer.getSideBarAdapter(this.player).notifyDataSetChanged();
			// 设置默认选中项目
			listView.setSelection(
                    ElsCoursePlayer.getCurrentIndex(this.player) > 3 ? ElsCoursePlayer.getCurrentIndex(this.player) - 3 : 0);
		}
		
	}
}
