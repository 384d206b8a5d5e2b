/*
 * Starts a refresh when the touch list enters the REFRESH state: only on that transition does the
 * adapter's updateData run with true, and changes to any other state, along with the previous
 * state, are ignored.
 */
package unnamed;

import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.OnStateChangeListener;
import com.galmetra.android.comp.TouchListView.TouchState;

/**
 * 更新数据的事件.
 */
public final class TouchListRefreshStateListener implements OnStateChangeListener {
    
    final TouchListAdapter adapter;

    public TouchListRefreshStateListener(TouchListAdapter adapter){
        this.adapter = adapter;
    }
    
	@Override
	public final void stateChanged(TouchListView touchListView, TouchState preState, TouchState newState) {
        if (newState == TouchState.REFRESH) {
        	adapter.updateData(true);
        }
	}
}
