/*
 * Empties the search box of the index screen when clicked; the clicked view is ignored, and the
 * box is looked up by id on each click.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;

import com.galmetra.android.comp.TbcEditText;
import com.galmetra.android.qa.QaIndexActivity;

public final class ClearSearchClickListener implements
		View.OnClickListener {

	final QaIndexActivity activity;

	public ClearSearchClickListener(QaIndexActivity activity) {
		this.activity = activity;
	}

	// search clear
	@Override
	public void onClick(View v) {
		TbcEditText editText = (TbcEditText) activity
				.getViewById(R.id.qa_txt_search);
		editText.setText("");
	}
}
