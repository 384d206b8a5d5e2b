/*
 * Opens the profile screen for the tapped user in the search results, turning the list position
 * into an index into the adapter's contents and passing that user's id as an extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.galmetra.android.wb.WbUserProfileActivity;
import com.galmetra.android.wb.ctrl.WbSquareController.UserSearchAdapter;
import com.galmetra.android.wb.domain.BlogUser;

/**
 * 用户搜索列表项的点击事件,打开用户资料页面.
 */
public final class UserSearchItemClickListener implements OnItemClickListener {
    
    final UserSearchAdapter adapter;
    private final Activity activity;
    
    public UserSearchItemClickListener(UserSearchAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }
    
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int headerViews = UserSearchAdapter.getListView(adapter).getHeaderViewsCount();
		// List positions count header views first, so their count is subtracted; with one header,
		// a tap at position 3 reads contents item 2.
		int pos = position - headerViews;
		
		BlogUser userItem = (BlogUser)UserSearchAdapter.getContents(adapter).get(pos);		
		Intent intent = new Intent(activity,WbUserProfileActivity.class);
		intent.putExtra("another_user_id", userItem.getUserId());
		activity.startActivity(intent);
	}
}
