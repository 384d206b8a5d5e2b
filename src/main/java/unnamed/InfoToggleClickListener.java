/*
 * Switches the course player between the lecture web page and the courseware info panel. Each
 * click reloads the page and rebinds the player's WebView from the layout. It then shows whichever
 * of the two is hidden and hides the other, setting the label to name the view it switches back
 * to.
 */
package unnamed;

import com.galmetra.android.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmetra.android.els.ElsCoursePlayer;

/**
 * 课件详细信息/课程提纲点击事件
 */
public final class InfoToggleClickListener implements View.OnClickListener {
   
   /** 播放器 */
   final ElsCoursePlayer player;
   /** 下方切换按钮文字效果 */
   private final TextView toggleLabel;

   /**
    * 构造函数
    * 
    * @param player
    * @param toggleLabel
    */
   public InfoToggleClickListener(ElsCoursePlayer player, TextView toggleLabel) {
      this.player = player;
      this.toggleLabel = toggleLabel;
   }

   /**
    * 点击事件触发
    * 
    * @param v
    */
   @Override
   public final void onClick(View v) {
      // 显示提纲
      ElsCoursePlayer.reloadWebPage(player);
      // Rebinding on every click keeps the player's WebView field pointing at the
      // vedio_info_content view that the checks below use.
      ElsCoursePlayer.setWebView(player, (WebView) player.findViewById(R.id.vedio_info_content));
      // 显示隐藏课件信息
      View coursewareInfo = player.findViewById(R.id.vedio_courseware_info);
      // isShown is true only when this view and all of its ancestors are visible.
      if (!ElsCoursePlayer.getWebView(player).isShown()) {
         // 修改按钮文字
         this.toggleLabel.setText(R.string.els_vedio);
         // The web page is shown and the info panel hidden; the label now offers video.
         ElsCoursePlayer.getWebView(player).setVisibility(View.VISIBLE);
         coursewareInfo.setVisibility(View.GONE);
      } else {
         // The info panel is shown and the web page hidden; the label now offers lecture.
         this.toggleLabel.setText(R.string.els_lecture);
         ElsCoursePlayer.getWebView(player).setVisibility(View.GONE);
         coursewareInfo.setVisibility(View.VISIBLE);
      }
   }
}
