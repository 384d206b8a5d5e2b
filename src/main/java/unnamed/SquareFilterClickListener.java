/*
 * On click, reads the toggle state of the first search tab button and refreshes either the blog
 * list adapter or the user list adapter held by the controller.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.galmetra.android.R;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.wb.ctrl.WbSquareController;

/**
 * 根据搜索过滤按钮的状态刷新微博或用户列表.
 */
public final class SquareFilterClickListener implements OnClickListener {
    
    final WbSquareController controller;
    private final View view;

    public SquareFilterClickListener(WbSquareController controller, View view) {
        this.controller = controller;
        this.view = view;
    }
    
	@Override
	public final void onClick(View v) {
    	// The button is looked up inside the stored view rather than the clicked view v, so this
    	// listener can be set on any view.
    	TbcToggleButton blogSearchFilter = (TbcToggleButton)view.findViewById(R.id.search_tab_content_btn1);
    	boolean searchBlog = blogSearchFilter.isToggled();
    	if (searchBlog) {
        	TouchListAdapter blogAdapter = WbSquareController.getBlogAdapter(controller);
        	// Only one adapter is refreshed per click; the other list keeps its current data until
        	// a later click picks it.
        	blogAdapter.updateData(true);
    	} else {
        	TouchListAdapter userAdapter = WbSquareController.getUserAdapter(controller);
        	userAdapter.updateData(true);
    	}
	}
}
