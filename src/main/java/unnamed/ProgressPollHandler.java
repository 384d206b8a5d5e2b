/*
 * Handler that, on message 11, passes each changed progress entry to its listeners and then
 * reposts 11 one second later. Once the first 11 is sent, this keeps a polling loop running.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用来定时通知下载进度
 */
public final class ProgressPollHandler extends Handler {

   /**
	 * 消息处理
	 * @param msg
	 */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 通知进度
		case 11:
			Map<ElsCourseSco, ElsDownloader.Progress> progressMap = ElsDownloader.getProgressMap();
			Set<Map.Entry<ElsCourseSco, ElsDownloader.Progress>> entrySet = progressMap.entrySet();
			for (Map.Entry<ElsCourseSco, ElsDownloader.Progress> entry : entrySet) {
				ElsDownloader.Progress p = entry.getValue();
				// Entries whose changed flag is off are skipped, so listeners only hear about
				// updates.
				if (p.changed) {
					List<ElsDownloader.DownloadListener> list = p.listeners;
					if (list != null) {
						for (ElsDownloader.DownloadListener listener : list) {
							listener.progress(p.state, p.downloadedSize, p.totalSize);
						}
						// changed is cleared only when a listener list exists, so an entry with no
						// list stays pending until one is attached.
						p.changed = false;
					}
				}
			}
			// Reposting every 1000 ms keeps the loop going until the pending 11 messages are
			// removed from the queue.
			sendEmptyMessageDelayed(11, 1000);
			break;
      // Any other message code is ignored and does not reschedule.
      default:
         break;
		}
	}
}
