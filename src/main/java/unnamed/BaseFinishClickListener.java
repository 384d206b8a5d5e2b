/*
 * Click handler that closes whichever BaseActivity it was constructed with by calling finish on
 * it.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.base.BaseActivity;

public final class BaseFinishClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public BaseFinishClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public void onClick(View viewEl) {
		this.activity.finish();
	}
}
