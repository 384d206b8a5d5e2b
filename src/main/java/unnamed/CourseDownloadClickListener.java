/*
 * Handles the download or confirm button on the course detail screen as a two-step toggle. The
 * first click puts the SCO adapter into selection mode and relabels the button. The second click
 * takes the selected SCOs, queues a status update, starts their download and leaves selection
 * mode. The screen's download-mode flag is flipped at the end of every click that passes the
 * precheck.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.els.ElsCourseDetail;
import com.galmetra.android.els.ctrl.ElsDownloader;
import com.galmetra.android.els.domain.ElsCourseSco;
import com.galmetra.service.util.ServiceAsync;

import java.util.List;

/**
 * 该类为点击"下载"/"确认"按钮的事件监听器。
 */
public final class CourseDownloadClickListener implements View.OnClickListener {
	final ElsCourseDetail courseDetail;

	private final TextView downloadButton;

    public CourseDownloadClickListener(ElsCourseDetail courseDetail, TextView downloadButton) {
        this.courseDetail = courseDetail;
		this.downloadButton = downloadButton;
    }

    @Override
    public final void onClick(View view) {
		// A failed precheck leaves the mode, the adapter and the button untouched.
		if (!this.courseDetail.checkDownLoadSco()) {
			return;
		}

        if (ElsCourseDetail.isDownloadMode(this.courseDetail)) {
            //点击课程资源列表中的 “确定” 按钮，下载用户选择的Sco
			List<ElsCourseSco> selectSco =
                    ElsCourseDetail.getScoAdapter(this.courseDetail).fectchSeletectScos();
			// 更新Sco离线下载状态
			final String course = ElsCourseDetail.getCourse(this.courseDetail).getCourseId();
			final String userId = ApplicationContext.getLoginUserId();
			// The status record is handed to ServiceAsync first, and then the download of the same
			// list is started.
			ServiceAsync.async(new CourseScoStatusUpdateTask(this, userId, course, selectSco));
            ElsDownloader.downloadCourseScos(selectSco);
			
			ElsCourseDetail.getScoAdapter(this.courseDetail).setDownloadMode(false);
			this.downloadButton.setText(R.string.download);		
		} else {
			ElsCourseDetail.getScoAdapter(this.courseDetail).setDownloadMode(true);
			this.downloadButton.setText(R.string.ok);
		}
        // Both branches reach this line, so the flag always ends up opposite to the value read
        // earlier in this click.
        ElsCourseDetail.setDownloadMode(this.courseDetail, !ElsCourseDetail.isDownloadMode(this.courseDetail));
	}

}
