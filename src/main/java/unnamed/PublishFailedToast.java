/*
 * Runnable that PublishBlogTask posts to the activity's handler when publishing fails. It shows a
 * short, fixed toast using the context of the view it was given.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

final class PublishFailedToast
        implements Runnable
{
    PublishFailedToast(PublishBlogTask task, View view)
    {
        this.task = task;
        this.view = view;
    }

    public final void run()
    {
        Toast.makeText(this.view.getContext(), "\u53D1\u5E03\u5FAE\u535A\u5931\u8D25!", Toast.LENGTH_SHORT).show();
    }

    final PublishBlogTask task;
    private final View view;
}
