/*
 * Sends a forward or a comment to WbService, then reports back. The op type read from the activity
 * selects the call, and the result map becomes a success or failure message. That message is
 * posted with the progress dialog to the activity's handler in every case.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.wb.WbForwardAndCommentActivity;
import com.galmetra.android.wb.WbNewContentActivity;
import com.galmetra.android.wb.ctrl.WbService;

import java.util.Map;

final class WbSubmitBlogTask implements Runnable {
    private final String content;
    private final String blogId;

    private final ProgressDialog progressDialog;

    final WbForwardSubmitListener owner;

    WbSubmitBlogTask(WbForwardSubmitListener owner, String content, String blogId,
            ProgressDialog progressDialog) {
        this.owner = owner;
        this.content = content;
        this.blogId = blogId;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        // The message stays null if any step throws, so the posted runnable then gets a null
        // message.
        String toastMsg = null;

        try {
            WbService service = ServiceManager.getService(WbService.class);
            // The op type is compared with "forward" ignoring case; any other value, including
            // null, sends a comment.
            Map<String, String> result = null;

            // 发送微博
            if ("forward".equalsIgnoreCase(WbForwardAndCommentActivity.getOpType(owner.activity)))
                result = service.forwardBlog(content, blogId, WbForwardAndCommentActivity.getCanSubmit(owner.activity));
            else
                result = service.commentBlog(content, blogId, WbForwardAndCommentActivity.getCanSubmit(owner.activity));

            // Success needs a non-null result whose "state" entry parses as true. "TRUE" counts,
            // while a missing entry or "1" parses to false and gives the failure text.
            toastMsg = result != null && Boolean.parseBoolean(result.get("state")) ? ("forward"
                    .equalsIgnoreCase(WbForwardAndCommentActivity.getOpType(owner.activity)) ? "转发微博成功!"
                    : "评论微博成功!")
                    : ("forward".equalsIgnoreCase(WbForwardAndCommentActivity
                            .getOpType(owner.activity)) ? "转发微博失败!" : "评论微博失败!");
        } catch (Exception e) {
            Log.e(WbNewContentActivity.class.getName(), "Option failed: " + e.getMessage());
        } finally {
            // Posting in finally runs on success, failure and exception alike, so the dialog is
            // always handed on.
            owner.activity.handler.post(new ToastAndFinishRunnable(this, toastMsg, progressDialog));
        }
    }
}
