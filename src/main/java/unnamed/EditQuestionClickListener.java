/*
 * Opens a dialog for editing the current question's title and topic. Each click inflates a fresh
 * editor layout and fills it from the question held by the detail screen. The two fields go to the
 * save listener so it can read the edited values, while the cancel listener gets only this
 * listener.
 */
package unnamed;

import com.galmetra.android.R;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.qa.QaQustionDetail;

public final class EditQuestionClickListener implements
		View.OnClickListener {

	final QaQustionDetail detail;

	public EditQuestionClickListener(QaQustionDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {

		// No parent is given because the dialog becomes the layout's host.
		View contentView = detail.getLayoutInflater().inflate(
				R.layout.qa_question_editor, null);

		TextView editQuestionTitle = (TextView) contentView
				.findViewById(R.id.qa_txt_topic_edit);
		editQuestionTitle.setText(QaQustionDetail.questionOf(detail)
				.getTitle().trim());

		EditText editQuestionTopic = (EditText) contentView
				.findViewById(R.id.qa_txt_topic_edit_topic);
		editQuestionTopic
				.setText(QaQustionDetail.questionOf(detail).getTopic());

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(detail)
				.setView(contentView).setPositiveButton(R.string.save,
						new EditQuestionSaveListener(
								this, editQuestionTitle,
								editQuestionTopic))
				// 确定按钮事件监听
				.setNegativeButton(R.string.cancel,
						new EditQuestionCancelListener(this));
		// 设置AlertDialog的取消按钮

		dialogBuilder.show();
	}
}
