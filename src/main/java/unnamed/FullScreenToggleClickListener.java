/*
 * Switches the course player's video view between two layouts on each click of the full-screen
 * button. The button's tag holds the current Boolean state. When the tag is true, the view fills
 * the parent, is pinned to all four edges and gets the to-full icon. Otherwise the view is only
 * centred and gets the to-resize icon. The tag is then inverted, so the next click takes the other
 * branch.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 点击全屏按钮事件监听器。
 */
public final class FullScreenToggleClickListener implements View.OnClickListener {
	
	final ElsCoursePlayer player;

	private final ImageView fullScreenButton;

    public FullScreenToggleClickListener(ElsCoursePlayer player, ImageView fullScreenButton) {
        this.player = player;
        this.fullScreenButton = fullScreenButton;
    }

    @Override
    public final void onClick(View view) {
		// The tag must already hold a Boolean before the first click; a null tag fails when it is
		// unboxed.
		boolean fullScreen = (Boolean) fullScreenButton.getTag();
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		if (fullScreen) {
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			fullScreenButton.setImageResource(R.drawable.btn_acti_video_to_full);
		} else {
			fullScreenButton.setImageResource(R.drawable.btn_acti_video_to_resize);
		}
		
		// 设置视频显示大小
		ElsCoursePlayer.getVideoView(player).setLayoutParams(layoutParam);
		fullScreenButton.setTag(!fullScreen);
	}
}
