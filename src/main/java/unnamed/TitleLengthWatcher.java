/*
 * Updates the remaining-characters counter of the new-question screen after each title edit.
 */
package unnamed;

import com.galmetra.android.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galmetra.android.qa.QaNewQuestion;

public final class TitleLengthWatcher implements TextWatcher {

	final QaNewQuestion question;

	public TitleLengthWatcher(QaNewQuestion question) {
		this.question = question;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		int curLength = s.length();
		// Remaining is the limit minus the current length: 12 characters typed shows the limit
		// less 12. Nothing here clamps the value, so text over the limit shows a negative number.
		int restLength = QaNewQuestion.MAX_QUESTION_CONTENT_LENGTH - curLength;
		TextView topicLength = (TextView) QaNewQuestion.getRootView(question)
				.findViewById(R.id.qa_tv_title_count);
		topicLength.setText(restLength + "");
	}
}
