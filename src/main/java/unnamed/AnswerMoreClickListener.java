/*
 * Handles the more-answers footer click: it sets the footer text to the loading string, then asks
 * the adapter to load the next page without a refresh.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;

import com.galmetra.android.qa.ctrl.QaAnswerAdapter;

public final class AnswerMoreClickListener implements View.OnClickListener {
    final QaAnswerAdapter adapter;

    public AnswerMoreClickListener(final QaAnswerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final String string = QaAnswerAdapter.getDetailActivity(this.adapter).getResources().getString(R.string.load_ing);
        QaAnswerAdapter.getFooterView(this.adapter).setText(string);
        this.adapter.loadMoreData(false);
    }
}
