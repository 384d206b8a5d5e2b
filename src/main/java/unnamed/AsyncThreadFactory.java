/*
 * Creates plain threads named "TBC", each given its own AsyncThreadExceptionHandler so that
 * uncaught errors are logged.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * 异步线程的ThreadFactory.
 */
public final class AsyncThreadFactory implements ThreadFactory {
    
	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(r);
		t.setUncaughtExceptionHandler(new AsyncThreadExceptionHandler(this));
		t.setName("TBC");
		return t;
	}
}
