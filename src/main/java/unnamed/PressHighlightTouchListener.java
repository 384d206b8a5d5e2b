/*
 * Swaps a view's background to the pressed resource on touch down, restores the normal one on up
 * or cancel, and then fires the click unless the profile controller's isCancleClick says not to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.galmetra.android.wb.ctrl.WbProfileController;

/**
 * 按下时切换背景,抬起时恢复背景并触发点击.
 */
public final class PressHighlightTouchListener implements OnTouchListener {

    final WbProfileController controller;
    private final View view;
    private final int pressedBackground;
    private final int normalBackground;
    
	
	public PressHighlightTouchListener(WbProfileController controller, View view, int pressBackground, int normalBackground) {
        this.controller = controller;
        this.view = view;
        this.pressedBackground = pressBackground;
        this.normalBackground = normalBackground;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
    		view.setBackgroundResource(pressedBackground);
    		break;
		case MotionEvent.ACTION_CANCEL:
		// Cancel shares the up path, so a cancelled gesture also restores the background and can
		// still trigger performClick when isCancleClick returns false.
		case MotionEvent.ACTION_UP:
			view.setBackgroundResource(normalBackground);
			if (!controller.isCancleClick(v,event)) {
				v.performClick();
			}
			break;
		default:
			break;
		}
		// Returning true consumes every event, so this listener keeps receiving the rest of a
		// gesture after its down event.
		return true;
	}
}
