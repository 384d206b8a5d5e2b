/*
 * Closes the new-question screen when the bound view is clicked, without saving anything.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaNewQuestion;

public final class NewQuestionCloseClickListener implements View.OnClickListener {

	final QaNewQuestion question;

	public NewQuestionCloseClickListener(QaNewQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View view) {
		question.finish();
	}
}
