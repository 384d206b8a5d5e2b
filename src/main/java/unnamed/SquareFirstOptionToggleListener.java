/*
 * Shows or hides the first_option view to match the stored toggle button's state each time a click
 * arrives.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.ctrl.WbSquareController;

/**
 * 根据按钮状态显示或隐藏第一个筛选选项.
 */
public final class SquareFirstOptionToggleListener implements OnClickListener {
    
    final WbSquareController controller;
    private final View view;
    private final TbcToggleButton button;

    public SquareFirstOptionToggleListener(WbSquareController controller, View view, TbcToggleButton button) {
        this.controller = controller;
        this.view = view;
        this.button = button;
    }
    
	@Override
	public final void onClick(View v) {
    	View firstOption = view.findViewById(R.id.first_option);
    	// The state is read from the stored button, not from v; GONE removes the option from the
    	// layout rather than leaving blank space behind.
    	if (button.isToggled()) {
    		firstOption.setVisibility(View.VISIBLE);
    	} else {
    		firstOption.setVisibility(View.GONE);
    	}
	}
}
