/*
 * Loads list data off the UI thread and reports back through the adapter's handler. It checks the
 * adapter's constraint first and calls loadData only when the constraint is met. The message type
 * tells a refresh from a plain load, arg1 carries the check result and obj the loaded data.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.galmetra.android.comp.TouchListAdapter;


/**
 * 加载数据的实现.
 */
public final class ListLoadTask implements Runnable {
    
    final TouchListAdapter adapter;
    private final boolean refresh;
    
    public ListLoadTask(TouchListAdapter adapter, boolean refresh) {
        this.adapter = adapter;
        this.refresh = refresh;
    }
    
	@Override
	public final void run() {
		try {
	        int checkType = adapter.chechConstraint();
	        // Stays null when the constraint is not met, so the handler receives the check result
	        // with no data.
	        Object contents = null;
	        if (checkType == TouchListAdapter.CONSTRAINT_MEET) {
	            contents = adapter.loadData(refresh);
	        }
	        int messageType = refresh ? TouchListAdapter.RELOAD : TouchListAdapter.UNRELOAD;		
	        Message msg = adapter.handler.obtainMessage(messageType, checkType, 0, contents);
	        adapter.handler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TouchListAdapter.class.getName(), "Exception happend when call loadData(reload) method. " + "cause:"+e.getMessage());
			// 通知handler加载失败,结束加载状态
			adapter.handler.sendMessage(adapter.handler.obtainMessage(refresh ? TouchListAdapter.RELOAD : TouchListAdapter.UNRELOAD, TouchListAdapter.CONSTRAINT_MEET, 0, null));
		}
    }
}
