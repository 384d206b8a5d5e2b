/*
 * Click handler for a courseware row. In download mode it copies the row's selection mark into the
 * adapter's selected array at the row's position. Otherwise it opens ElsCoursePlayer for that
 * courseware, passing its course id and id as extras, and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galmetra.android.els.ElsCoursePlayer;
import com.galmetra.android.els.comp.ElsCourseScoView;
import com.galmetra.android.els.ctrl.ElsCourseScoAdapter;
import com.galmetra.android.els.domain.ElsCourseSco;

/**
 * 点击课件项处理
 */
public final class ScoClickListener implements View.OnClickListener {
   
   /** 适配器 */
   final ElsCourseScoAdapter adapter;
   /** 视图 */
   private final ElsCourseScoView view;

   /**
    * 构造函数
    * 
    * @param adapter
    * @param view
    */
   public ScoClickListener(ElsCourseScoAdapter adapter, ElsCourseScoView view) {
      this.adapter = adapter;
      this.view = view;
   }

   /**
    * 点击课件项后，根据是下载模式还是学习模式，进入不同的处理流程。
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      boolean isDownloadMode = this.view.isDownloadMode();
      // The view's tag must hold the row position as an Integer, since it indexes both the
      // selected array and the sco list.
      Integer position = (Integer) this.view.getTag();
      if (isDownloadMode) {
         boolean isSelectedMark = this.view.isSelectedMark();
         // This records the mark the view reports at this moment; it does not toggle anything
         // itself.
         ElsCourseScoAdapter.getSelected(this.adapter)[position.intValue()] = isSelectedMark;
      } else {
         // 进入课件选择播放界面
         Intent i = new Intent(ElsCourseScoAdapter.getActivity(this.adapter), ElsCoursePlayer.class);
         ElsCourseSco sco = ElsCourseScoAdapter.getScos(this.adapter).get(position);
         String scoId = sco.getId();
         // The player is started with the extras course_id and id.
         i.putExtra("course_id", sco.getCourseId());
         i.putExtra("id", scoId);
         ElsCourseScoAdapter.getActivity(this.adapter).startActivity(i);
         // Because the listing activity finishes, pressing back from the player does not return to
         // it.
         ElsCourseScoAdapter.getActivity(this.adapter).finish();
      }
   }
}
