/*
 * Closes the question detail screen by calling finish on it when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaQustionDetail;

public final class CloseDetailClickListener implements
		View.OnClickListener {

	final QaQustionDetail detail;

	public CloseDetailClickListener(QaQustionDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {
		detail.finish();
	}
}
