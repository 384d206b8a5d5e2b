/*
 * Dismisses the dialog it is attached to when its button is pressed, whatever button index it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

final class AnswerCancelListener implements DialogInterface.OnClickListener {
	final AnswerClickListener owner;

	AnswerCancelListener(AnswerClickListener answer) {
		this.owner = answer;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		dialogInterface.dismiss();
	}
}
