/*
 * Closes the dialog holding this listener when its button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class EditQuestionCancelListener implements DialogInterface.OnClickListener {
	final EditQuestionClickListener owner;

	EditQuestionCancelListener(EditQuestionClickListener edit) {
		this.owner = edit;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		// Ignores n, so any button wired here closes.
		dialogInterface.dismiss();
	}
}
