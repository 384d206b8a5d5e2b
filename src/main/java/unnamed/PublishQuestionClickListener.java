/*
 * Validates the new-question form, copies it into the screen's editing question and starts an
 * async save with a progress dialog. The saved title is the untrimmed text; trimming is used only
 * for the emptiness check. PublishQuestionTask later reads the same editing question, so it must
 * be filled before async is called.
 */
package unnamed;

import com.galmetra.android.R;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.qa.QaNewQuestion;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.service.util.ServiceAsync;

public final class PublishQuestionClickListener implements
		View.OnClickListener {

	final QaNewQuestion question;

	public PublishQuestionClickListener(QaNewQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View view) {

		EditText editQuestionTitle = (EditText) QaNewQuestion.getRootView(question)
				.findViewById(R.id.qa_txt_topic_edit);
		String title = editQuestionTitle.getText().toString();

		// A title of only spaces is rejected: "   " trims to length 0 and shows the empty-content
		// toast.
		if (title.trim().length() == 0) {
			Toast.makeText(question, "问题内容不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}

		EditText editQuestionTopic = (EditText) QaNewQuestion.getRootView(question)
				.findViewById(R.id.qa_txt_topic_edit_topic);

		CheckBox cb = (CheckBox) QaNewQuestion.getRootView(question).findViewById(
				R.id.qa_checkBox_sync);

		// An existing editing question is reused, so editing keeps its id; otherwise a blank one
		// is created.
		if (QaNewQuestion.getEditingQuestion(question) == null) {
			QaNewQuestion.setEditingQuestion(question, new Question());
		}

		QaNewQuestion.getEditingQuestion(question).setTitle(title);
		QaNewQuestion.getEditingQuestion(question).setTopic(
				editQuestionTopic.getText().toString());
		QaNewQuestion.getEditingQuestion(question).setShareInWeibo(cb.isChecked());
		QaNewQuestion.getEditingQuestion(question).setModifyType("TITLE");

		// No id means the question was never saved, so the request adds it; with an id it
		// modifies.
		if (QaNewQuestion.getEditingQuestion(question).getQuestionId() == null) {
			QaNewQuestion.getEditingQuestion(question).setOperationType("ADD");
		} else {
			QaNewQuestion.getEditingQuestion(question).setOperationType("MODIFY");
		}

		final String userId = ApplicationContext.getLoginUserId();
		final String corpCode = ApplicationContext.getCorpCode();

		ProgressDialog progress = QaNewQuestion.showProgress(question, question, "发布问题",
				"问题发布中...");

		ServiceAsync.async(new PublishQuestionTask(this, progress,
				corpCode, userId));

		progress.show();
	}
}
