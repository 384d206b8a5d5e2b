/*
 * Loads the questions of the activity's topic as a ServiceAsync task. In refresh mode loadData
 * refetches the topic with its question page and stores it on the activity. Otherwise it asks for
 * the page after the stored page number. updateView writes the returned total and page number back
 * and refreshes the header. It clears the adapter on refresh, appends the rows and refreshes the
 * footer.
 */
package unnamed;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.ctrl.QaTopicService;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.android.wb.util.WbViewUtil;
import com.galmetra.service.util.ServiceAsync;

import java.util.List;

public final class TopicQuestionLoadTask implements ServiceAsync.Task {
	private final boolean refresh;
    final QaTopicQuestionActivity activity;

	public TopicQuestionLoadTask(final QaTopicQuestionActivity activity, final boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void updateView(final Object o) {
		// A null page only shows a message and keeps the current list; loadData returns null when
		// a refresh gets no topic back.
		if (o == null) {
			WbViewUtil.showMsg(this.activity, "\u52a0\u8f7d\u95ee\u9898\u5931\u8d25\uff01");
		} else {
			final Page page = (Page)o;
            // The paging values are stored first; the header and footer are refreshed on either
            // side of the list update.
            QaTopicQuestionActivity.setTotal(this.activity, page.getTotal());
            QaTopicQuestionActivity.setPageNo(this.activity, page.getPageNo());
            QaTopicQuestionActivity.refreshHeader(this.activity);
			if (this.refresh) {
				QaTopicQuestionActivity.getAdapter(this.activity).clear();
			}
			QaTopicQuestionActivity.getAdapter(this.activity).appendQuestions((List<Question>)page.getRows());
            QaTopicQuestionActivity.refreshFooter(this.activity);
		}
	}
	
	@Override
	public final Object loadData() {
		final QaTopicService qaTopicService = ServiceManager.getService(QaTopicService.class);
		final Page page = new Page(QaTopicQuestionActivity.getPageSize(this.activity));
		// A refresh leaves page number and total as the Page constructor set them. A load-more
		// asks for the stored pageNo + 1, so after page 1 it asks for page 2.
		if (!this.refresh) {
			page.setPageNo(QaTopicQuestionActivity.getPageNo(this.activity) + 1);
			page.setTotal(QaTopicQuestionActivity.getTotal(this.activity));
		}
		if (this.refresh) {
			final Topic topicQuestion = qaTopicService.getTopicQuestion(ApplicationContext.getCorpCode(), ApplicationContext.getLoginUserId(), QaTopicQuestionActivity.getTopic(this.activity).getTopicId(), null, page);
			if (topicQuestion != null) {
				// The topic is replaced only on a non-null reply; a null reply falls through to
				// the null return below.
				QaTopicQuestionActivity.setTopic(this.activity, topicQuestion);
				return QaTopicQuestionActivity.getTopic(this.activity).getQuestionPage();
			}
		} else {
			return qaTopicService.getQuestion(ApplicationContext.getCorpCode(), ApplicationContext.getLoginUserId(), QaTopicQuestionActivity.getTopic(this.activity).getTopicId(), page);
		}
		return null;
	}
}
