package unnamed;

import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.ctrl.ElsDownloaderAdapter;
import com.galmetra.android.els.domain.ElsCourseSco;

/**
 * 更新下载进度监听
 */
public final class DownloadProgressItemListener implements ElsDownloader.DownloadListener {
   
   /** 待下课件 */
   private final ElsCourseSco sco;
   /** 下载适配器 */
   final ElsDownloaderAdapter adapter;

   /**
    * 构造函数
    * 
    * @param adapter
    * @param sco
    */
   public DownloadProgressItemListener(ElsDownloaderAdapter adapter, ElsCourseSco sco) {
      this.adapter = adapter;
      this.sco = sco;
   }

   /**
    * 更新下载进度
    * 
    * @param state
    * @param current
    * @param total
    */
   @Override
   public final void progress(int state, long current, long total) {
      // 刷新进度
      ElsDownloaderAdapter.refreshProgressOf(this.adapter, this.sco);
   }
}
