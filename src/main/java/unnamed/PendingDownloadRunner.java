/*
 * Runnable that walks ElsDownloader's progress map and saves every entry still in the processing
 * state. Stopped entries are skipped, because DownloadProgressListener.stop already saves those
 * itself.
 */
package unnamed;

import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.Map;
import java.util.Set;

/**
 * 从未完成的队列中加载数据
 */
public final class PendingDownloadRunner implements Runnable {

   /**
    * 从未完成的队列中加载数据
    */
	@Override
	public final void run() {
		Set<Map.Entry<ElsCourseSco, ElsDownloader.Progress>> entrySet = ElsDownloader.getProgressMap().entrySet();
		for (Map.Entry<ElsCourseSco, ElsDownloader.Progress> entry : entrySet) {
			ElsCourseSco sco = entry.getKey();
			ElsDownloader.Progress p = entry.getValue();
			if (p.state == ElsDownloader.PROCESSING) {
				ElsDownloader.saveProgress(sco, p);
			}
		}
	}
}
