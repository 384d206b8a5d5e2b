/*
 * Runs a search when the keyboard's action key is pressed in the search box.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galmetra.android.qa.QaIndexActivity;

public final class SearchEditorActionListener implements
		TextView.OnEditorActionListener {

	private final TextView searchView;

	final QaIndexActivity activity;

	public SearchEditorActionListener(QaIndexActivity qaIndexActivity,
			TextView searchView) {

		this.activity = qaIndexActivity;
		this.searchView = searchView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Only these action ids are handled and consumed; any other id returns false, so the
		// default editor handling applies.
		if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_GO
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_NONE
				|| actionId == EditorInfo.IME_ACTION_SEND
				|| actionId == EditorInfo.IME_ACTION_SEARCH) {

			// The keyboard is hidden even when the text is blank and no search runs.
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			CharSequence text = searchView.getText();
			// Text such as "  " trims to empty, so blank input never reaches updateData.
			if (text != null && text.toString().trim().length() != 0) {
				QaIndexActivity.getQuestionPart(activity).updateData(true);
			}

			return true;
		}

		return false;
	}
}
