/*
 * Makes daemon threads named after ServiceDownloader, each with its own DownloaderExceptionHandler
 * that logs failures.
 */
package unnamed;

import com.galmetra.service.util.ServiceDownloader;

import java.util.concurrent.ThreadFactory;

/**
 * 下载文件线程工厂.
 */
public final class DownloaderThreadFactory implements ThreadFactory {

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		// As daemon threads, these do not keep the JVM running once all non-daemon threads have
		// finished.
		thread.setDaemon(true);
		thread.setName(ServiceDownloader.class.getSimpleName());
		thread.setUncaughtExceptionHandler(new DownloaderExceptionHandler(this));
		return thread;
	}
}
