/*
 * Handles the cancel or close button on the course detail screen: while download mode is on, a
 * click leaves that mode, and otherwise it closes the screen with finish().
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.els.ElsCourseDetail;

/**
 * 该类为点击"取消"/"关闭"按钮的事件监听器。
 */
public final class CancelDownloadClickListener implements View.OnClickListener {
	final ElsCourseDetail courseDetail;

    public CancelDownloadClickListener(ElsCourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }

    @Override
    public final void onClick(View view) {
		// The button label, the adapter's mode and the screen's flag are reset together so that
		// the three stay in step.
		if (ElsCourseDetail.isDownloadMode(this.courseDetail)) {
			((TextView) this.courseDetail.findViewById(R.id.btn_download_course)).setText(R.string.download);
			ElsCourseDetail.getScoAdapter(this.courseDetail).setDownloadMode(false);
			ElsCourseDetail.setDownloadMode(this.courseDetail, false);
		} else {
			this.courseDetail.finish();
		}
		
	}
}
