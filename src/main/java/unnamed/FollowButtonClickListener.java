/*
 * Handles a tap on a row's follow button. It looks up the row's user in the adapter's contents and
 * hands a FollowUserTask to ServiceAsync, which performs the remote follow toggle.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.domain.BlogUser;
import com.galmetra.service.util.ServiceAsync;

final class FollowButtonClickListener implements View.OnClickListener {
	final UserFansListAdapter adapter;

	@Override
	public final void onClick(View v) {
		// The tag holds the row position that UserFansListAdapter.getView stores, so this cast to
		// Integer relies on that being the last tag set on the button.
		int pos = (Integer) this.button.getTag();
        BlogUser user = adapter.contents.get(pos);
        ServiceAsync.execute(new FollowUserTask(this, user, v));
	}

	private final TbcToggleButton button;

	FollowButtonClickListener(UserFansListAdapter owner, TbcToggleButton button) {
		this.adapter = owner;
		this.button = button;
	}
}
