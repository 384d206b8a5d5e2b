/*
 * Animates a pulled-down list header back to its rest position and then puts the list into refresh
 * state. Each run lowers the header offset by 25, clamps it at 0 and reposts itself after 35 ms
 * while the offset stays above 0. For example, an offset of 60 becomes 35, then 10, and is clamped
 * to 0 on the third run.
 */
package unnamed;

import android.os.Handler;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.TouchState;

/**
 * 设置滚动背后效果的逻辑处理类
 */
public final class HeaderScrollBackTask implements Runnable {
	final TouchListView view;
	
	private final float refreshOffset;
	private final Handler handler;
	
	public HeaderScrollBackTask(TouchListView touchListView, Handler handler,
			float scrollOffset) {
		this.view = touchListView;
		this.handler = handler;
		this.refreshOffset = scrollOffset;
	}
	
	@Override
	public final void run() {
		TouchListView.setHeaderOffset(view, TouchListView.getHeaderOffset(view) - 25);
		if(TouchListView.getHeaderOffset(view) <= 0){
			TouchListView.setHeaderOffset(view, 0);
		}
		TouchListView.getHeaderView(view).setPadding(0, TouchListView.getHeaderOffset(view), 0, 0);
		if (TouchListView.getHeaderOffset(view) > 0) {
			//如果setPadding的值大于0，但仍未能位于最佳位置，再次进行重绘
			handler.postDelayed(this, 35);
		} else {
			// 回弹结束，切换到刷新状态并通知监听器
			TouchState oldState = TouchListView.getState(view);
			// The old state is read before this update so that the listener is given the real
			// transition.
			view.updateCurrentState(TouchState.REFRESH, refreshOffset);
			if (TouchListView.getStateListener(view) != null) {
				TouchListView.getStateListener(view).stateChanged(view, oldState,
						TouchState.REFRESH);
			}
		}
		
	}

}
