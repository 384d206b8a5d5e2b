/*
 * Download callback for one courseware item that records its state in ElsDownloader's shared
 * progress map. start creates the entry if it is missing and marks it processing, and progress
 * stores the byte counts. stop marks the entry stopped and saves it; when the download finished,
 * it also masks the video and stores its header. Each callback sets changed, which
 * ProgressPollHandler reads to push updates to listeners.
 */
package unnamed;

import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.ctrl.ElsUtil;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.service.util.ServiceDownloader;

/**
 * 下载进度监听
 */
public final class DownloadProgressListener implements ServiceDownloader.Listener {
   
   /** 课件 */
   private final ElsCourseSco sco;

   /**
    * 构造函数
    * 
    * @param sco
    */
   public DownloadProgressListener(ElsCourseSco sco) {
      this.sco = sco;
   }

   /**
    * 更新下载进度
    * 
    * @param current
    * @param total
    */
   @Override
   public final void progress(long current, long total) {
      // This relies on start having already put an entry for this sco in the map.
      ElsDownloader.Progress p = ElsDownloader.getProgressMap().get(sco);
      p.changed = true;
      p.downloadedSize = current;
      p.totalSize = total;
   }

   /**
    * 开始下载
    */
   @Override
   public final void start() {
      ElsDownloader.Progress p = ElsDownloader.getProgressMap().get(sco);
      if (p == null) {
         p = new ElsDownloader.Progress();
         ElsDownloader.getProgressMap().put(sco, p);
      }
      // Setting changed lets the poll handler notify listeners on its next tick.
      p.state = ElsDownloader.PROCESSING;
      p.changed = true;
   }

   /**
    * 结束下载
    * 
    * @param finished
    */
   @Override
   public final void stop(boolean finished) {
      ElsDownloader.Progress p = ElsDownloader.getProgressMap().get(sco);
      p.state = ElsDownloader.STOPED;
      p.changed = true;
      // Progress is saved on every stop, whether the download finished or not.
      ElsDownloader.saveProgress(sco, p);
      if (finished) {
         // 下载完成
         // 1. 视频加密
         ElsUtil.maskVedio(sco);
         // 2. 记录视频校验块
         byte[] header = sco.getVedioHeader();
         // The header is read only after maskVedio has run on the same sco.
         ElsOfflineService.updateVedioHeader(sco.getId(), header);
      }
   }
}
