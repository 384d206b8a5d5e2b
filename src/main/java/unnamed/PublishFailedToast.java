package unnamed;

import android.view.View;
import android.widget.Toast;

final class PublishFailedToast
        implements Runnable
{
    PublishFailedToast(PublishBlogTask publishblogtask, View view1)
    {
        this.task = publishblogtask;
        this.view = view1;
    }

    public final void run()
    {
        Toast.makeText(this.view.getContext(), "\u53D1\u5E03\u5FAE\u535A\u5931\u8D25!", 0).show();
    }

    final PublishBlogTask task;
    private final View view;
}
