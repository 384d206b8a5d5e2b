/*
 * Opens the detail screen for a tapped blog in the search results, turning the Blog into JSON and
 * passing it as the "blog" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.ctrl.WbSquareController.WbSearchAdapter;
import com.galmetra.android.wb.domain.Blog;

/**
 * 显示微博的监听器事件.
 */
public final class WbSearchItemClickListener implements OnItemClickListener {
    
    final WbSearchAdapter adapter;
    private final Activity activity;
    
    public WbSearchItemClickListener(WbSearchAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViews = WbSearchAdapter.getListView(adapter).getHeaderViewsCount();	
        // Header views come first in list positions, so their count is subtracted to get the
        // contents index; with two headers, position 5 selects item 3.
        Blog blog = (Blog)WbSearchAdapter.getContents(adapter).get(position - headerViews);
        
        // The blog travels as a JSON string, so the extra holds text rather than the Blog object
        // itself.
        String json = JsonUtil.toJson(blog);
        
        Intent intent = new Intent(activity, WbDetailActivity.class);
        intent.putExtra("blog", json);
        activity.startActivity(intent);
	}
}
