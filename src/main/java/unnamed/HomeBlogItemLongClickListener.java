/*
 * Opens an action dialog with four blog actions when a home list item is long-pressed. It passes
 * the pressed position to BlogActionClickListener, which handles the chosen action.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.wb.ctrl.WbHomeController;

public final class HomeBlogItemLongClickListener implements AdapterView.OnItemLongClickListener {

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
        AlertDialog.Builder actionBuilder = new AlertDialog.Builder(WbHomeController.getActivity(controller));
        actionBuilder.setTitle("微博功能");
        String items[] = {"转发", "评论", "收藏", "查看个人资料"};
        actionBuilder.setItems(items, new BlogActionClickListener(this, position));
        actionBuilder.show();
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal item click for it.
        return true;
    }

    final WbHomeController controller;

    public HomeBlogItemLongClickListener(WbHomeController controller) {
    	this.controller = controller;
    }
}
