package unnamed;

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

		View contentView = detail.getLayoutInflater().inflate(
				2130903075, null);

		TextView editQuestionTitle = (TextView) contentView
				.findViewById(2131296472);
		editQuestionTitle.setText(QaQustionDetail.questionOf(detail)
				.getTitle().trim());

		EditText editQuestionTopic = (EditText) contentView
				.findViewById(2131296474);
		editQuestionTopic
				.setText(QaQustionDetail.questionOf(detail).getTopic());

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(detail)
				.setView(contentView).setPositiveButton(2131034136,
						new EditQuestionSaveListener(
								this, editQuestionTitle,
								editQuestionTopic))
				// 确定按钮事件监听
				.setNegativeButton(2131034142,
						new EditQuestionCancelListener(this));
		// 设置AlertDialog的取消按钮

		dialogBuilder.show();
	}
}
