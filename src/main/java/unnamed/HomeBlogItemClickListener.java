/*
 * Opens the detail screen for a tapped home-timeline row: the tapped Blog is looked up in the
 * controller's contents, serialized to JSON and sent to WbDetailActivity as the "blog" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.WbDetailActivity;
import com.galmetra.android.wb.ctrl.WbHomeController;
import com.galmetra.android.wb.domain.Blog;

public final class HomeBlogItemClickListener implements
		AdapterView.OnItemClickListener {

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count as list positions but have no entry in contents, so they are
        // subtracted; with one header, position 3 maps to index 2.
        int add = WbHomeController.getListView(controller).getHeaderViewsCount();
        int index = position - add;

        String json = JsonUtil.toJson((Blog) WbHomeController.getContents(controller).get(index));
        Intent intent = new Intent(WbHomeController.getActivity(controller), WbDetailActivity.class);
        intent.putExtra("blog", json);
        WbHomeController.getActivity(controller).startActivity(intent);
    }

	final WbHomeController controller;

	public HomeBlogItemClickListener(WbHomeController controller) {
		this.controller = controller;
	}
}
