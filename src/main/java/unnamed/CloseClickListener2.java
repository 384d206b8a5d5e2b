package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaNewQuestion;

public final class CloseClickListener2 implements View.OnClickListener {

	final QaNewQuestion question;

	public CloseClickListener2(QaNewQuestion question) {
		this.question = question;
	}

	@Override
	public void onClick(View view) {
		question.finish();
	}
}
