/*
 * Opens the new-question screen. Each click asks the question index activity to start
 * QaNewQuestion through its own startActivity helper, which takes a class.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaIndexActivity;
import com.galmetra.android.qa.QaNewQuestion;

public final class NewQuestionClickListener implements View.OnClickListener {

	final QaIndexActivity activity;

	public NewQuestionClickListener(QaIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActivity(QaNewQuestion.class);
	}
}
