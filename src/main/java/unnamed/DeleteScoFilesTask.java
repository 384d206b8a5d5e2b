/*
 * Runnable that removes the logged-in user's download records for a list of courseware. It then
 * deletes each item's local video file, whose path is derived from the item's video URL.
 */
package unnamed;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.android.els.ctrl.ElsUtil;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.io.File;
import java.util.List;

/**
 * 删除下载线程
 */
public final class DeleteScoFilesTask implements Runnable {
   
   /** 待删除课件 */
   private final List scoList;

   /**
    * 构造函数
    * 
    * @param scoList
    */
   public DeleteScoFilesTask(List scoList) {
      this.scoList = scoList;
   }

   /**
    * 删除下载线程
    */
   @Override
   public final void run() {
      // The records for the whole list are removed before any file is touched.
      ElsOfflineService.removeCourseScoDownload(
            ApplicationContext.getLoginUserId(), this.scoList);
      for (Object o : this.scoList) {
         // Null entries are skipped; any non-null entry must be an ElsCourseSco, or the cast
         // throws.
         if (o != null) {
            ElsCourseSco sco = (ElsCourseSco) o;
            String vedioUrl = sco.getVedioUrl();
            String filePath = ElsUtil.getElsVedioPath(vedioUrl);
            File file = new File(filePath);
            // The boolean that delete returns is ignored, so a missing file or a failed delete
            // passes silently.
            file.delete();
         }
      }
   }
}
