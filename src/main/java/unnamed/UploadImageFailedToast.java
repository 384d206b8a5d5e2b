/*
 * Runnable that PublishBlogTask posts when the image upload returns no id. It shows a short, fixed
 * toast using the context of the clicked view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

final class UploadImageFailedToast
        implements Runnable
{
    UploadImageFailedToast(PublishBlogTask task, View view)
    {
        this.task = task;
        this.view = view;
    }

    public final void run()
    {
        Toast.makeText(this.view.getContext(), "\u4E0A\u4F20\u5FAE\u535A\u56FE\u7247\u5931\u8D25!", Toast.LENGTH_SHORT).show();
    }

    final PublishBlogTask task;
    private final View view;
}
