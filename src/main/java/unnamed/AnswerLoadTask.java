/*
 * Loads answers for the question held by a QaAnswerAdapter as a ServiceAsync task: loadData
 * fetches one page and updateView expects that Page back. In refresh mode the question is
 * refetched with its answers and stored on the adapter. The view side then hands it to the detail
 * activity, rebuilds the header and clears old answers before appending. Page number and total
 * live on the adapter: they are read when loading and written back from each returned Page.
 */
package unnamed;

import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.ctrl.QaAnswerAdapter;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.service.util.ServiceAsync;

import java.util.List;

public final class AnswerLoadTask implements ServiceAsync.Task {

	/**
	 * True replaces the question and the answer list; false appends the next page.
	 */
	private final boolean refresh;

    final QaAnswerAdapter adapter;

	public AnswerLoadTask(final QaAnswerAdapter answerAdapter, final boolean refresh) {
        adapter = answerAdapter;
		this.refresh = refresh;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void updateView(final Object o) {
		// A null result only shows a message and leaves the list and paging state as they were.
		if (o == null) {
			WbViewUtil.showMsg(QaAnswerAdapter.getDetailActivity(this.adapter), "\u52a0\u8f7d\u6570\u636e\u5931\u8d25");
			return;
		}
		if (this.refresh) {
			QaAnswerAdapter.getDetailActivity(this.adapter).setQuestion(QaAnswerAdapter.getQuestion(this.adapter));
			QaAnswerAdapter.getDetailActivity(this.adapter).fillQuestionHeader();
			// Clearing comes before the rows are added, so after a refresh the list holds exactly
			// the returned rows.
			this.adapter.answers.clear();
		}
		final Page page = (Page)o;
		// These stored values drive the next loadData, which asks for pageNo + 1; after page 2 it
		// requests page 3.
		QaAnswerAdapter.setPageNo(this.adapter, page.getPageNo());
		QaAnswerAdapter.setTotal(this.adapter, page.getTotal());
		final List rows = page.getRows();
		if (rows != null) {
			this.adapter.answers.addAll(rows);
		}
		QaAnswerAdapter.refreshFooter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public final Object loadData() {
		final QaQuestionService qaQuestionService = ServiceManager.getService(QaQuestionService.class);
		final Page page = new Page(QaAnswerAdapter.getPageSize(this.adapter));
		// The request always asks for the page after the stored one and carries the stored total,
		// in refresh mode too; a stored pageNo of 0 gives page 1.
		page.setPageNo(QaAnswerAdapter.getPageNo(this.adapter) + 1);
		page.setTotal(QaAnswerAdapter.getTotal(this.adapter));
		final String corpCode = QaAnswerAdapter.getDetailActivity(this.adapter).getCorpCode();
		final String userId = QaAnswerAdapter.getDetailActivity(this.adapter).getLoginUserId();
		final String questionId = QaAnswerAdapter.getQuestion(this.adapter).getQuestionId();
		if (this.refresh) {
			QaAnswerAdapter.setQuestion(this.adapter, qaQuestionService.getQusetionAndAnswer(corpCode, userId, questionId, page));
			// The adapter's question is replaced first, so this reads the answer page inside the
			// freshly fetched question.
			return QaAnswerAdapter.getQuestion(this.adapter).getAnswerPage();
		}
		return qaQuestionService.getAnswer(corpCode, userId, questionId, page);
	}
}
