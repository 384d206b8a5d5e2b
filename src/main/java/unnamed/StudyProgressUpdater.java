package unnamed;

import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.ctrl.ElsOfflineService;

/**
 * 更新学习进度
 */
public final class StudyProgressUpdater implements Runnable {
   
   /** 播放器 */
   final ElsCoursePlayer player;
   /** 课程ID */
   private final String courseId;
   /** 用户ID */
   private final String userId;
   /** 课件ID */
   private final String scoId;
   /** 学习进度 */
   private final int progress;
   /** 学习总时长 */
   private final int total;

   /**
    * 构造函数
    * 
    * @param player
    * @param courseId
    * @param scoId
    * @param userId
    * @param progress
    * @param total
    */
   public StudyProgressUpdater(ElsCoursePlayer player, String courseId, String scoId, String userId, int progress,
         int total) {
      // Values are fixed when the object is built, so run writes that snapshot even if playback
      // moves on.
      this.player = player;
      this.courseId = courseId;
      this.userId = userId;
      this.scoId = scoId;
      this.progress = progress;
      this.total = total;
   }

   /**
    * 更新学习进度
    */
   @Override
   public final void run() {
      // progress and total are passed without a range check; for example, 30 of 120.
      ElsOfflineService.updateStudyProgress(this.courseId, this.scoId, this.userId, this.progress, this.total);
   }
}
