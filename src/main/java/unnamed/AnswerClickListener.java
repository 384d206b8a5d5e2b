/*
 * Opens an answer dialog for the question shown by the detail activity. If that question is
 * already marked answered, it only shows a toast instead. The dialog holds an eight-line text box.
 * Its save button hands the box to AnswerConfirmListener and its cancel button goes to
 * AnswerCancelListener; both get this listener so they can reach the activity.
 */
package unnamed;

import com.galmetra.android.R;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galmetra.android.qa.QaQustionDetail;

public final class AnswerClickListener implements View.OnClickListener {
    /**
     * The activity whose question is answered; AnswerConfirmListener reads it through this field.
     */
    final QaQustionDetail detail;

	public AnswerClickListener(final QaQustionDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public final void onClick(final View view) {
		// Checked on every click before any view is built, so an answered question never creates a
		// dialog.
		if (QaQustionDetail.questionOf(this.detail).getIsAnswerred()) {
			Toast.makeText(this.detail, "你已经回答过该问题!", Toast.LENGTH_SHORT).show();
			return;
		} else {
			final EditText editText = new EditText(this.detail);
			editText.setGravity(Gravity.TOP);
			// The ten-pixel margins are LinearLayout params, so they take effect only because the
			// box is placed inside the LinearLayout built below.
			final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 10, 10, 10);
			editText.setLayoutParams(layoutParams);
			final LinearLayout linearLayout = new LinearLayout(this.detail);
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.addView(editText);
			editText.setLines(8);
			new AlertDialog.Builder(this.detail).setView(linearLayout).setPositiveButton(R.string.save, new AnswerConfirmListener(this, editText)).setNegativeButton(R.string.cancel, new AnswerCancelListener(this)).show();
		}
	}
}
