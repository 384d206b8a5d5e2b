/*
 * Finishes a question-list load on the handler's thread. It closes the list's pull state, shows
 * the load-more footer only while more pages exist, and tells the adapter its rows changed. Any
 * exception here is logged and dropped.
 */
package unnamed;

import com.galmetra.android.R;

import android.util.Log;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.TouchState;
import com.galmetra.android.qa.QaHomeDetail;

import java.util.Date;

final class QuestionListUiUpdater implements Runnable {

	private final boolean hasNext;

	final QuestionListLoader loader;

	QuestionListUiUpdater(QuestionListLoader loader, boolean hasNext) {

		this.loader = loader;
		this.hasNext = hasNext;
	}

	@Override
	public void run() {
		try {
			TouchListView questionList = (TouchListView) QaHomeDetail.QaHomeDetailAdapter
					.getActivity(loader.adapter).findViewById(R.id.qa_listHomeDetail);

			questionList.updateCurrentState(TouchState.DONE, new Date());

			if (hasNext) {

				// The count check stops a second footer from being added when several pages load
				// in a row.
				if (questionList.getFooterViewsCount() == 0) {
					questionList.addFooterView(QaHomeDetail
							.getFooterView(QaHomeDetail.QaHomeDetailAdapter.getActivity(loader.adapter)), null,
							false);
				}
			} else {
				questionList.removeFooterView(QaHomeDetail
						.getFooterView(QaHomeDetail.QaHomeDetailAdapter.getActivity(loader.adapter)));
			}

			loader.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e(QaHomeDetail.class.getName(), "Update UI in handler error:"
					+ e.getMessage());
		}
	}
}
