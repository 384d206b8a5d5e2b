/*
 * Empties the question title field of the new-question screen on click, finding it by id in that
 * screen's root view rather than using the clicked view.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;
import android.widget.EditText;

import com.galmetra.android.qa.QaNewQuestion;

public final class ClearTitleClickListener implements
		View.OnClickListener {

	final QaNewQuestion question;

	public ClearTitleClickListener(QaNewQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View view) {
		EditText editText = (EditText) QaNewQuestion.getRootView(question).findViewById(
				R.id.qa_txt_topic_edit);
		editText.setText("");
	}
}
