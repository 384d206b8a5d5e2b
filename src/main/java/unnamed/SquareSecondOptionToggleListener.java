/*
 * Works like the first-option listener but for the second_option view: each click reads the stored
 * toggle button and shows or hides that view to match.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.ctrl.WbSquareController;

/**
 * 根据按钮状态显示或隐藏第二个筛选选项.
 */
public final class SquareSecondOptionToggleListener implements OnClickListener {
    
    final WbSquareController controller;
    private final View view;
    private final TbcToggleButton button;

    public SquareSecondOptionToggleListener(WbSquareController controller, View view, TbcToggleButton button) {
        this.controller = controller;
        this.view = view;
        this.button = button;
    }
    
	@Override
	public final void onClick(View v) {
    	View secondOption = view.findViewById(R.id.second_option);
    	if (button.isToggled()) {
    		secondOption.setVisibility(View.VISIBLE);
    	} else {
    		// GONE frees the option's space in the layout, and toggling back to VISIBLE puts it
    		// back in the same place.
    		secondOption.setVisibility(View.GONE);
    	}
	}
}
