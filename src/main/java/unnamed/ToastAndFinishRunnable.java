/*
 * Runnable that finishes a submission step: it shows the given message as a short toast, dismisses
 * the progress dialog and finishes the owner's activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

final class ToastAndFinishRunnable
        implements Runnable
{
    ToastAndFinishRunnable(WbSubmitBlogTask task, String message, ProgressDialog dialog)
    {
        this.task = task;
        this.message = message;
        this.dialog = dialog;
    }

    public final void run()
    {
        // The toast is shown before finish() and stays on screen after the activity closes.
        Toast.makeText(this.task.owner.activity, this.message, Toast.LENGTH_SHORT).show();
        this.dialog.dismiss();
        this.task.owner.activity.finish();
    }

    final WbSubmitBlogTask task;
    private final ProgressDialog dialog;
    private final String message;
}
