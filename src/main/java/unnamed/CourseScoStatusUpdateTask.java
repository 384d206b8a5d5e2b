/*
 * Carries a user id, a course id and a list of SCOs from the download click, so that when it is
 * run it records their offline download status through ElsOfflineService.
 */
package unnamed;

import com.galmetra.android.els.ctrl.ElsOfflineService;

import java.util.List;

final class CourseScoStatusUpdateTask implements Runnable {
	final CourseDownloadClickListener owner;

    private final String userId;
    private final String courseId;
    private final List scos;

    CourseScoStatusUpdateTask(CourseDownloadClickListener owner, String userId, String courseId, List scos) {
        this.owner = owner;
        this.userId = userId;
        this.courseId = courseId;
        this.scos = scos;
    }

    @Override
    public final void run() {
        ElsOfflineService.updateCourseScoDownloadStatus(userId, courseId, scos);
    }
}
