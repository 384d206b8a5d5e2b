/*
 * Loads one page of questions for the home detail list and hands the result to
 * QuestionListUiUpdater. The paging position lives on the activity: it is reset on refresh, sent
 * with the request and replaced by the values in the reply. Every path posts one updater, so the
 * list's pull state is always closed. On failure the updater's hasNext is !refresh.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.ctrl.QaHomeService;
import com.galmetra.android.qa.domain.Question;

import java.util.List;

public final class QuestionListLoader implements Runnable {

	private final boolean refresh;

	final QaHomeDetail.QaHomeDetailAdapter adapter;

	public QuestionListLoader(QaHomeDetail.QaHomeDetailAdapter adapter,
			boolean refresh) {

		this.adapter = adapter;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		try {
			QaHomeService qhs = ServiceManager
					.getService(QaHomeService.class);
			Page<Question> page = new Page<Question>(QaHomeDetail
					.getPageSize(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter)));
			// A refresh restarts paging, so the request below asks for page 1 with a last item id
			// of 0.
			if (refresh) {
				QaHomeDetail.setPageIndex(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter), 0);
				QaHomeDetail.setLastItemId(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter), 0L);
			}

			// The page asked for is one past the stored index, and the Page's total slot carries
			// the last item id in both directions. For example, a stored index of 2 requests page
			// 3, and the reply's page number becomes the new index.
			page.setPageNo(QaHomeDetail.getPageIndex(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter)) + 1);
			page.setTotal(QaHomeDetail.getLastItemId(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter)));

			Page<Question> rpage = qhs.questionList(ApplicationContext
					.getCorpCode(), ApplicationContext.getLoginUserId(),
					QaHomeDetail.QaHomeDetailAdapter.getRequestType(adapter), page);

			if (rpage != null) {
				// set pageIndex
				QaHomeDetail.setPageIndex(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter), rpage
						.getPageNo());
				QaHomeDetail.setLastItemId(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter), rpage
						.getTotal());
				List<Question> questions = rpage.getRows();
				// the list is read on the UI thread: change it there, before the updater runs
				QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter).handler.post(() -> {
					if (refresh) {
						QaHomeDetail.QaHomeDetailAdapter.getQuestions(adapter).clear();
					}

					if (questions != null) {
						QaHomeDetail.QaHomeDetailAdapter.getQuestions(adapter).addAll(questions);
					}
				});

				// This is posted after the list change on the same handler, so the updater sees
				// the new rows.
				final boolean hasNext = rpage.isHasNext();

				QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter).handler
						.post(new QuestionListUiUpdater(this, hasNext));
			} else {
				QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter).runOnUiThread(() -> Toast.makeText(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter), "更新列表失败",
						Toast.LENGTH_SHORT).show());
				// On failure, a load-more call keeps the footer and a refresh removes it.
				QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter).handler
						.post(new QuestionListUiUpdater(this, !refresh));
			}
		} catch (Exception e) {
			Log.e(QaHomeDetail.class.getName(), "Update UI in handler error:"
					+ e.getMessage());
			QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter).runOnUiThread(() -> Toast.makeText(QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter), "更新列表失败",
					Toast.LENGTH_SHORT).show());
			QaHomeDetail.QaHomeDetailAdapter.getActivity(adapter).handler
					.post(new QuestionListUiUpdater(this, !refresh));
		}
	}
}
