/*
 * Async task that queries the user's study records for one course name through ElsOfflineService.
 * It puts the resulting list into the given ElsCourseAdapter and then refreshes the adapter.
 */
package unnamed;

import com.galmetra.android.els.ctrl.ElsCourseAdapter;
import com.galmetra.android.els.ctrl.ElsOfflineService;
import com.galmetra.service.util.ServiceAsync;

import java.util.List;

/**
 * 常规加载课程学习信息
 */
public final class CourseStudyLoadTask implements ServiceAsync.Task {
   
   /** 课程学习信息 */
   final ElsCourseAdapter adapter;
   /** 课程名称 */
   private final String courseName;
   /** 用户ID */
   private final String userId;

   /**
    * 构造函数
    * 
    * @param adapter
    * @param userId
    * @param courseName
    */
   public CourseStudyLoadTask(ElsCourseAdapter adapter, String userId, String courseName) {
      this.adapter = adapter;
      this.courseName = courseName;
      this.userId = userId;
   }

   /**
    * 更新适配器
    * 
    * @param result
    */
   @Override
   public final void updateView(Object result) {
      // The adapter's list is replaced through its static setter, and the raw List cast assumes
      // loadData returned a List.
      ElsCourseAdapter.setCourseList(this.adapter, (List) result);
      // Without this call, views bound to the adapter keep drawing the old rows.
      this.adapter.notifyDataSetChanged();
   }

   /**
    * 加载课程信息
    */
   @Override
   public final Object loadData() {
      // The user id and course name are the ones fixed at construction.
      return ElsOfflineService.queryUserStudyByCoureName(this.userId, this.courseName);
   }
}
