/*
 * Runs a task's loadData on the current thread, then sends the result, paired with the task, to
 * the handler from ServiceAsync.getHandler, so that handler's thread receives it afterwards.
 */
package unnamed;

import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.galmetra.service.util.ServiceAsync;
import com.galmetra.service.util.ServiceAsync.Task;

/**
 * 异步任务Runnable，执行load()方法.
 */
public final class AsyncTaskRunnable implements Runnable {
    
    private final Task task;

    public AsyncTaskRunnable(Task task) {
        this.task = task;
    }

	@Override
	public final void run() {
        Message message = ServiceAsync.getHandler().obtainMessage();
        try {
            Object data = task.loadData();
            message.obj = new Pair<Task, Object>(task, data);
            ServiceAsync.getHandler().sendMessage(message);
        } catch (Exception e) {
            Log.e(ServiceAsync.class.getName(), "Exception happend when run async task.loadData()", e);
            // A failed load still sends a message, with null as the data, so the receiving side
            // gets a message either way and must cope with null.
            message.obj = new Pair<Task, Object>(task, null);
            ServiceAsync.getHandler().sendMessage(message);
        }
	}
}
