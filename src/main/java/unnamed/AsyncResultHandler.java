/*
 * Delivers finished async task results on the handler's thread: each message carries a Pair of
 * task and loaded data, and the data is handed to that task's updateView.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceAsync.Task;

/**
 * 异步任务的handler用于通知执行线成某个任务完成.
 */
public final class AsyncResultHandler extends Handler {
	
	@Override
	public final void handleMessage(Message msg) {
        try {
            // The casts expect the Pair of task and data that AsyncTaskRunnable builds; any other
            // payload throws here and is only logged.
            Pair result = (Pair) msg.obj;
            Task task = (Task) result.first;
            task.updateView(result.second);
        } catch (Exception e) {
            Log.e(ServiceAsync.class.getName(), "Exception happend when run async task.", e);
        }
	}
}
