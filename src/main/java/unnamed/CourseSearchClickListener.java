/*
 * Search button handler that reads the keyword typed into the course search field. It then asks
 * the index activity's course adapter to reload its list for the logged-in user and that keyword.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.widget.EditText;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.els.ElsIndexActivity;

/**
 * 课程搜索后处理
 */
public final class CourseSearchClickListener implements View.OnClickListener {
   
   /** 课程索引页 */
   final ElsIndexActivity activity;

   /**
    * 构造函数
    * 
    * @param activity
    */
   public CourseSearchClickListener(ElsIndexActivity activity) {
      this.activity = activity;
   }

   /**
    * 点击搜索课程
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      EditText editText = (EditText) this.activity.findViewById(R.id.els_course_search_keyword);
      // The keyword is passed exactly as typed, with no trimming, and an empty field gives an
      // empty string.
      String keyword = editText.getText().toString();
      String userId = ApplicationContext.getLoginUserId();
      // The adapter is fetched through the activity's static accessor at click time, so it is
      // whatever adapter the activity holds at that moment.
      ElsIndexActivity.getCourseAdapter(this.activity).findCourseList(userId, keyword);
   }
}
