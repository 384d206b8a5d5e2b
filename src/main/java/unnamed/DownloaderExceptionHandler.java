/*
 * Logs any exception that escapes a download thread, using the ServiceAsync class name as the tag
 * and passing the Throwable so its trace is logged.
 */
package unnamed;

import android.util.Log;

import com.galmetra.service.util.ServiceAsync;

import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 下载文件线程run出现的异常的处理.
 */
final class DownloaderExceptionHandler implements UncaughtExceptionHandler {
    
    /**
     * Holds the factory that created this handler; the handler is built once for each new thread.
     */
    final DownloaderThreadFactory factory;

    DownloaderExceptionHandler(DownloaderThreadFactory factory){
        this.factory = factory;
    }
    
	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		Log.e(ServiceAsync.class.getName(), "Exception happend when run async task.", e);
	}
}
