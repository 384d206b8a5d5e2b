/*
 * Forwards a view click to the answer adapter's static edit-dialog method, passing the adapter it
 * was built with and the clicked view.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.ctrl.QaAnswerAdapter;

public final class AnswerItemClickListener implements View.OnClickListener {

    final QaAnswerAdapter adapter;
    
    public AnswerItemClickListener(QaAnswerAdapter qaAnswerAdapter) {
        adapter = qaAnswerAdapter;
    }

	@Override
	public final void onClick(View view) {
		QaAnswerAdapter.showEditDialog(adapter, view);
	}

}
