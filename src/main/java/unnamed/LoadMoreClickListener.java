/*
 * Forwards each click on the bound view to the home detail adapter's loadMoreData call. The
 * listener keeps no state beyond that adapter.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaHomeDetail;

public final class LoadMoreClickListener implements View.OnClickListener {

	final QaHomeDetail.QaHomeDetailAdapter adapter;

	public LoadMoreClickListener(QaHomeDetail.QaHomeDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMoreData();
	}
}
