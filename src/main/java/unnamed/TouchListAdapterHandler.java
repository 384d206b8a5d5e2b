/*
 * Applies loaded list data to a TouchListAdapter when a message arrives, then refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galmetra.android.comp.TouchListAdapter;

public final class TouchListAdapterHandler extends Handler {
	final TouchListAdapter adapter;

	public TouchListAdapterHandler(TouchListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// 记录以前的大小
			int oldSize = adapter.contents.size();
			adapter.updateListContent(msg);
			adapter.updateMainView(msg);
			// 内容增加且 what 为 0 时，滚动到原来的位置
			if (adapter.contents.size() > oldSize && msg.what == TouchListAdapter.UNRELOAD) {
				// For example, with 20 rows before and 10 appended, the selection goes to index
				// 20, the first new row, so the user keeps their place.
				adapter.listView.setSelection(oldSize);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(TouchListAdapter.class.getName(),
					"Exception happend when call undateView(msg) and updateListView() method. cause:"
							+ ex.getMessage());
		} finally {
			// This runs even when updating throws, so the list view is refreshed in every case.
			adapter.updateListView();
		}
	}
}
