/*
 * Marks the course detail screen as allowed to download when the prompt dialog's button is
 * clicked; the value of which is never checked, so any button wired here grants it.
 */
package unnamed;

import android.content.DialogInterface;

import com.galmetra.android.els.ElsCourseDetail;

/**
 * 监听提示对话框确认按钮的点击事件
 */
public final class DownloadConfirmClickListener
        implements DialogInterface.OnClickListener {

    final ElsCourseDetail courseDetail;

    public DownloadConfirmClickListener(ElsCourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ElsCourseDetail.setDownloadAllowed(this.courseDetail, true);
    }
}
