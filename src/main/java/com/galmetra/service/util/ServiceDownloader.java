/*
 * Downloads a URL over HTTP GET into a local file at a byte offset, on a fixed pool of two
 * threads, with at most one pending task per URL. submitTask wraps the work in a FutureTask keyed
 * by URL in a shared map; the wrapped callable receives the same arguments that downloadFile
 * takes. downloadFile sends an optional Range header, chooses the write offset from the status
 * code, and hands the body stream to downloadContent, which writes into a RandomAccessFile and
 * reports progress. cancelTask interrupts a running task, and downloadContent's read loop checks
 * for that interrupt.
 */
package com.galmetra.service.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.protocol.HttpContext;

import unnamed.DownloadCallable;
import unnamed.DownloaderThreadFactory;

/**
 * 带有多线程（线程池）支持的下载器
 */
public class ServiceDownloader {

    /**
     * 下载任务集合
     */
    private static ConcurrentMap<String, FutureTask<?>> tasks =
            new ConcurrentHashMap<String, FutureTask<?>>();

    /**
     * Core and maximum size are both 2 and the queue is unbounded, so extra tasks wait in the
     * queue and the pool never grows past two threads.
     */
    private static ThreadPoolExecutor executor;

    static {
        DownloaderThreadFactory tf = new DownloaderThreadFactory();
        executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), tf);

        // Both threads are started up front, so the pool size is 2 from class load onward.
        executor.prestartAllCoreThreads();
    }

    /**
     * Cancel a Download task
     *
     * @param url
     */
    public static void cancelTask(String url) {
        // Only the task currently registered for this exact URL string is cancelled; an unknown
        // URL does nothing.
        FutureTask<?> task = tasks.get(url);

        if (task != null) {
            // Passing true interrupts a running download thread; purge then drops cancelled tasks
            // still waiting in the queue.
            task.cancel(true);
            tasks.remove(url);
            executor.purge();
        }
    }

    public static boolean hasIdelThread() {

        int maxThreadCnt = executor.getMaximumPoolSize();
        int activeThreadCnt = executor.getActiveCount();
        int poolSize = executor.getPoolSize();

        // 尚未启动的线程数 + 已启动但空闲的线程数
        int remainThreadCnt = (maxThreadCnt - poolSize) + (poolSize - activeThreadCnt);

        // Reduces to maximum minus active threads, for example 2 - 1 = 1 gives true and 2 - 2 = 0
        // gives false.
        return remainThreadCnt > 0;
    }

    /**
     * Submit Download Task
     *
     * @param url
     * @param ctx
     * @param local
     * @param start
     * @param end
     * @param listener
     */
    public static void submitTask(String url, ServiceContext ctx, String local, long start,
                                  long end, Listener listener) {

        if (url == null || url.trim().length() == 0)
            return;

        FutureTask<Long> task = new FutureTask<Long>(new DownloadCallable(url, ctx, local,
                start, end, listener));

        // A finished task is removed so the same URL can be downloaded again; an unfinished one
        // stays, and the putIfAbsent below then drops the new task without submitting it.
        FutureTask<?> last = tasks.get(url);
        if (last != null && last.isDone()) {
            tasks.remove(url, last);
        }
        if (tasks.putIfAbsent(url, task) == null) {
            executor.submit(task);
        }
    }

    public interface Listener {
        void progress(long start, long end);

        void start();

        void stop(boolean success);
    }

    /**
     * Download file
     *
     * @param url
     * @param ctx
     * @param localFile
     * @param start
     * @param end
     * @param listener
     */
    public static void downloadFile(String url, ServiceContext ctx, String localFile, long start,
                                    long end, Listener listener) {

        HttpRequestBase request = null;
        HttpResponse httpResponse = null;

        if (listener != null)
            listener.start();

        try {

            request = new HttpGet(url);
            HttpContext httpContext = ServiceUtil.fillCookies(url, ctx);

            // A range is requested only when both bounds are positive, so a download starting at
            // byte 0 always asks for the whole file.
            if (end > 0 && start > 0) {
                request.addHeader("Range", "bytes=" + start + "-" + end);
            }

            httpResponse = ServiceUtil.doHttpRequest(request, httpContext);

            // Failures report success only when start equals end, meaning there was nothing left
            // to fetch.
            if (httpResponse == null) {
                if (listener != null)
                    listener.stop(start == end);
                return;
            }

            int statusCode = httpResponse.getStatusLine().getStatusCode();

            if (statusCode == 206 || statusCode == 200) {
                // A 206 reply holds only the requested range, so writing starts at start; a 200
                // reply holds the whole file, so writing restarts at 0 even if a range was asked
                // for.
                long offset = statusCode == 206 ? start : 0;
                if (end <= 0) {
                    Header[] headers = httpResponse.getHeaders("Content-Length");
                    // With no known end, the file size comes from Content-Length; a missing header
                    // makes headers[0] throw, which the catch below reports through stop.
                    long fileLen = Long.parseLong(headers[0].getValue());
                    end = fileLen;

                    if (listener != null)
                        listener.progress(offset, end);
                }
                InputStream input = httpResponse.getEntity().getContent();

                // downloadContent returns the offset actually reached; the download counts as
                // complete only if that equals the expected end.
                long realEnd = downloadContent(input, localFile, offset, end, listener);

                if (listener != null) {
                    listener.stop(realEnd == end);
                }

            } else {
                Log.e("Service Downloader", url + ":" + statusCode);
                if (listener != null)
                    listener.stop(start == end);
            }
        } catch (Exception e) {
            Log.w(ServiceDownloader.class.getName(), "download file failed!", e);
            if (listener != null)
                listener.stop(start == end);
        } finally {
            // Aborting the request in every path releases its connection, including after a
            // successful read.
            if (request != null)
                request.abort();
        }
    }

    /**
     * Download content file
     *
     * @param content
     * @param localFile
     * @param offset
     * @param end
     * @param listener
     * @return
     * @throws IOException
     */
    public static long downloadContent(InputStream content, String localFile, long offset,
                                       long end, Listener listener) throws IOException {

        int len = 0;
        byte[] buffer = new byte[ServiceConstants.TEMP_BUFF_SIZE];

        RandomAccessFile raf = null;
        try {
            // 将文件大小设置
            raf = new RandomAccessFile(localFile, "rwd");
            // The local file is sized to the expected end before writing, so chunks from separate
            // ranged requests can land at their own offsets in the same file.
            if (raf.length() != end) {
                raf.setLength(end);
            }

            // 移动文件指针
            raf.seek(offset);

            if (listener != null)
                listener.progress(offset, end);

            // The loop ends at end of stream or when the thread is interrupted by cancelTask; the
            // interrupt check runs only after a read returns.
            while (((len = content.read(buffer, 0, buffer.length)) != -1)
                    && !Thread.currentThread().isInterrupted()) {
                raf.write(buffer, 0, len);
                offset = offset + len;

                if (listener != null)
                    listener.progress(offset, end);
            }

        } finally {
            if (raf != null) {
                raf.close();
            }
        }

        // Example: offset 0, end 10000, 4096-byte buffer reads 4096, 4096 and 1808 bytes, reports
        // progress at 4096, 8192 and 10000, and returns 10000.
        return offset;
    }
}
