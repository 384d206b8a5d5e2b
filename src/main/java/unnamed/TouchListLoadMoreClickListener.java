/*
 * Handles the load-more button: the clicked TextView first shows the loading string, then the
 * adapter's updateData is called with false, the non-refresh mode.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.comp.TouchListAdapter;

/**
 * 更多按钮点击事件.
 */
public final class TouchListLoadMoreClickListener implements OnClickListener {
    
    final TouchListAdapter adapter;
    
    public TouchListLoadMoreClickListener(TouchListAdapter adapter) {
        this.adapter = adapter;
    }
    
	@Override
	public final void onClick(View view) {
		TextView loadMoreButton = (TextView)view;
	    loadMoreButton.setText(loadMoreButton.getResources().getString(R.string.comp_loading) );
        adapter.updateData(false);
	}
}
