/*
 * Logs uncaught exceptions from async threads, putting the thread's id and name and its stack
 * frames, joined into one string, in the log message.
 */
package unnamed;

import android.util.Log;

import com.galmetra.service.util.ServiceAsync;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 异步任务的run()方法的异常处理.
 */
final class AsyncThreadExceptionHandler implements UncaughtExceptionHandler {
    
    final AsyncThreadFactory threadFactory;

    AsyncThreadExceptionHandler(AsyncThreadFactory threadFactory){
        this.threadFactory = threadFactory;
    }
    
	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		// The frames are written into the message text, and the Throwable itself is also passed to
		// Log.e, which logs its trace as well.
		StackTraceElement[] stackElements = e.getStackTrace();
		StringBuilder stackTrace = new StringBuilder();
		for (StackTraceElement ste : stackElements) {
			stackTrace.append(ste.toString());
		}
		Log.e(ServiceAsync.class.getName(), "Thread[id=" + t.getId() + 
				": name=" + t.getName() + "] " + stackTrace.toString(),e);
	}
}
