/*
 * Takes the bitmap handed back by the image cache and shows it in the course detail screen's
 * picture view.
 */
package unnamed;

import com.galmetra.android.R;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galmetra.android.base.ImageCache.ImageCallback;
import com.galmetra.android.els.ElsCourseDetail;

/**
 * 加载课程图片的回调
 */
public final class CourseImageCallback implements ImageCallback {
	final ElsCourseDetail courseDetail;
	
	public CourseImageCallback(ElsCourseDetail courseDetail) {
		this.courseDetail = courseDetail;
	}

	// 获取图片
	@Override
	public final void imageLoaded(String imageUrl, Bitmap bt) {
		// A null bitmap skips the lookup, so the view keeps whatever image it already showed.
		if (bt != null) {
			ImageView imageView = (ImageView) this.courseDetail.findViewById(R.id.mylearning_course_detail_pic);
			imageView.setImageBitmap(bt);
		}
	}
}
