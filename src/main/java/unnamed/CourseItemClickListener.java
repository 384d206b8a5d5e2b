/*
 * Opens the course detail screen when a row in the course list is tapped. The tapped adapter item
 * is read as a course, and its id is passed to the detail activity under the "course_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.els.ElsCourseDetail;
import com.galmetra.android.els.ElsIndexActivity;
import com.galmetra.android.els.domain.ElsCourse;

/**
 * 课程列表项目点击监听
 */
public final class CourseItemClickListener implements AdapterView.OnItemClickListener {
   
   /** 课程索引页 */
   final ElsIndexActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    */
   public CourseItemClickListener(ElsIndexActivity activity) {
      this.activity = activity;
   }

   /**
    * 点击课程列表项目跳转到课程详情
    * 
    * @param parent
    * @param view
    * @param position
    * @param id
    */
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // This assumes the adapter holds ElsCourse items; any other item type makes the cast throw
      // ClassCastException.
      ElsCourse course = (ElsCourse) parent.getItemAtPosition(position);
      // 进入课程详细界面
      Intent intent = new Intent(this.activity, ElsCourseDetail.class);
      intent.putExtra("course_id", course.getCourseId());
      // The index activity is not finished here, so it stays on the back stack behind the detail
      // screen.
      this.activity.startActivity(intent);
   }
}
