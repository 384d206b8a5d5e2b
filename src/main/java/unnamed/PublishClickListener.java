/*
 * Click handler for the publish button. It hides the keyboard and runs the activity's checks. If
 * both checks pass, it copies the content and topic text into a new Blog, queues PublishBlogTask
 * through ServiceAsync and finishes the activity without waiting for the result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbNewContentActivity;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.service.util.ServiceAsync;

public final class PublishClickListener
        implements android.view.View.OnClickListener
{
    public PublishClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // validateTopics runs only when validateContent passes, because && short-circuits. If
        // either check fails, the screen stays open.
        if (WbNewContentActivity.validateContent(this.activity) && WbNewContentActivity.validateTopics(this.activity))
        {
            Blog blog = new Blog();
            blog.setContent(((EditText)this.activity.getContentView().findViewById(R.id.wbContent)).getText().toString());
            blog.setTopic(((EditText)this.activity.getContentView().findViewById(R.id.wbTopic)).getText().toString());
            // The clicked view is passed to the task so its failure toasts can take a context from
            // it.
            ServiceAsync.execute(new PublishBlogTask(this, blog, view));
            this.activity.finish();
        }
    }

    final WbNewContentActivity activity;
}
