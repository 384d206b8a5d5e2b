/*
 * Opens the profile screen of the author of the blog held by WbDetailActivity. It reads the author
 * id from getCreateBy and passes it as "another_user_id", while the detail screen stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.WbUserProfileActivity;

public final class WbDetailAuthorProfileListener implements View.OnClickListener {
    final WbDetailActivity activity;

    public WbDetailAuthorProfileListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String userId = WbDetailActivity.getBlog(activity).getCreateBy();
        Intent intent = new Intent(activity, WbUserProfileActivity.class);

        intent.putExtra("another_user_id", userId);
        activity.startActivity(intent);
    }
}
