/*
 * Keeps the search clear button visible only while the search box holds text; only
 * afterTextChanged does anything.
 */
package unnamed;

import com.galmetra.android.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galmetra.android.qa.QaIndexActivity;

public final class SearchTextWatcher implements TextWatcher {

	final QaIndexActivity activity;

	public SearchTextWatcher(QaIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {

		View searchClear = activity.findViewById(R.id.qa_btnClearSearch);
		// Whitespace counts as text here, so a single space still shows the button; empty or null
		// input hides it.
		if (s != null && s.length() != 0) {
			searchClear.setVisibility(View.VISIBLE);
		} else {
			searchClear.setVisibility(View.GONE);
		}
	}
}
