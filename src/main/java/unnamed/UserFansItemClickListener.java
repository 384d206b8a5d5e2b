/*
 * Opens the tapped user's profile screen from the fans list, passing that user's id as the
 * another_user_id extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.wb.WbUserProfileActivity;
import com.galmetra.android.wb.domain.BlogUser;

final class UserFansItemClickListener implements
        AdapterView.OnItemClickListener {
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count header views but contents does not, so the header count is
		// subtracted. With one header, position 3 maps to contents index 2.
		int add = adapter.listView.getHeaderViewsCount();
		BlogUser user = adapter.contents.get(position - add);
		Intent intent = new Intent(this.activity, WbUserProfileActivity.class);
		intent.putExtra("another_user_id", user.getUserId());
		activity.startActivity(intent);
	}
	
	final UserFansListAdapter adapter;
	private final Activity activity;
    UserFansItemClickListener(UserFansListAdapter owner, Activity activity) {
        adapter = owner;
        this.activity = activity;
    }
}
