/*
 * Packages one download request, made of a URL, a destination file, a start offset and a read
 * length, as a Callable that can be submitted to an executor; call passes all of it unchanged to
 * ServiceDownloader.downloadFile.
 */
package unnamed;

import com.galmetra.service.util.ServiceContext;
import com.galmetra.service.util.ServiceDownloader;
import com.galmetra.service.util.ServiceDownloader.Listener;

import java.util.concurrent.Callable;

public final class DownloadCallable implements Callable<Long> {
    
    private final String urlString;
    private final ServiceContext serviceContext;
    private final String destFile;
    private final long startPos;
    private final long readLength;
    private final Listener listener;
    
    public DownloadCallable(String urlString, ServiceContext serviceContext, String destFile, long startPos, long readLength, Listener listener) {
        this.urlString = urlString;
        this.serviceContext = serviceContext;
        this.destFile = destFile;
        this.startPos = startPos;
        this.readLength = readLength;
        this.listener = listener;
    }

    @Override
    public final Long call() {
        ServiceDownloader.downloadFile(urlString, serviceContext, destFile, startPos, readLength, listener);
        // The result is always null; progress and completion reach the caller only through the
        // listener, and the Future only shows that the call has ended.
        return null;
    }
}
