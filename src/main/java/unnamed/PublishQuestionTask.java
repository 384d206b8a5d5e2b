/*
 * Saves the new-question screen's editing question through the question service, then reports the
 * outcome. updateView picks a success or failure toast from the reply and dismisses the progress
 * dialog. It closes the screen in both cases, so a failed save also leaves it.
 */
package unnamed;

import com.galmetra.android.R;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.QaNewQuestion;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.service.util.ServiceAsync;

final class PublishQuestionTask implements ServiceAsync.Task {

	private final ProgressDialog dialog;

	private final String userId;

	private final String corpCode;

	final PublishQuestionClickListener clickListener;

	PublishQuestionTask(
			PublishQuestionClickListener clickListener, ProgressDialog progress,
			String corpCode, String userId) {
		this.clickListener = clickListener;
		this.dialog = progress;
		this.corpCode = corpCode;
		this.userId = userId;
	}

	@Override
	public void updateView(Object data) {
		int toast = R.string.qa_post_new_question_success;
		if (!WbUtil.isRemoteCallSuccess(data)) {
			toast = R.string.qa_post_new_question_failed;
		}
		Toast.makeText(clickListener.question, toast, Toast.LENGTH_SHORT)
				.show();
		dialog.dismiss();

		clickListener.question.finish();
	}

	@Override
	public Object loadData() {
		QaQuestionService qps = ServiceManager
				.getService(QaQuestionService.class);

		// The question is read from the screen when loadData runs, not captured when the task was
		// built.
		return qps.saveQuestion(corpCode, userId, QaNewQuestion
				.getEditingQuestion(clickListener.question));
	}
}
