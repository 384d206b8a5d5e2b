/*
 * Submits a forward or a comment. It hides the soft keyboard, validates the content through the
 * activity, reads the text and the original blog id, then opens a progress dialog and runs
 * WbSubmitBlogTask on ServiceAsync.
 */
package unnamed;

import com.galmetra.android.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galmetra.android.wb.WbForwardAndCommentActivity;
import com.galmetra.service.util.ServiceAsync;

public final class WbForwardSubmitListener implements View.OnClickListener {
    final WbForwardAndCommentActivity activity;

    public WbForwardSubmitListener(WbForwardAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The keyboard is hidden before validation, so it is gone even when validation fails and
        // nothing is sent.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // 校验微博内容是否符合要求
        if (WbForwardAndCommentActivity.validateContent(activity)) {
            // The content and blog id are read here, on the click thread, and passed to the task
            // as plain values.
            EditText editText = (EditText) activity.findViewById(R.id.pub_inc_share_forward_and_comment_content_txt);
            String content = editText.getText().toString();

            // 原微博ID
            String orgiBlogId = WbForwardAndCommentActivity.getBlog(activity).getBlogId();

            // 弹出进度条
            ProgressDialog dialog = WbForwardAndCommentActivity.openProgressDialog(activity,
                    activity, "发布中", "请稍后...");

            // 线程异步发送微博
            ServiceAsync.execute(new WbSubmitBlogTask(this, content, orgiBlogId, dialog));

            // The dialog is shown after the task is queued. The task holds the same dialog and
            // passes it on when it ends, whether sending succeeded, failed or threw.
            dialog.show();
        }
    }
}
