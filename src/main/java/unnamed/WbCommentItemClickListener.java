/*
 * Item-click handler for the comment list. It looks up the clicked comment's author and opens that
 * author's profile screen, passing the author id under the "another_user_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.wb.WbCommentsActivity;
import com.galmetra.android.wb.WbUserProfileActivity;
import com.galmetra.android.wb.domain.Comment;

public final class WbCommentItemClickListener implements AdapterView.OnItemClickListener
{
    final WbCommentsActivity activity;

    public WbCommentItemClickListener(WbCommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list position is reduced by one before the controller lookup, so row 1 reads item 0,
        // and the item is then cast to Comment.
        String userId = ((Comment) WbCommentsActivity.getCommentController(activity).getItem(position - 1)).getCreateBy();
        Intent intent = new Intent(activity, WbUserProfileActivity.class);

        intent.putExtra("another_user_id", userId);
        activity.startActivity(intent);
    }
}
