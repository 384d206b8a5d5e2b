package unnamed;

import android.view.View;

import com.galmetra.android.qa.ctrl.QaAnswerAdapter;

public final class AnswerMoreClickListener implements View.OnClickListener {
    final QaAnswerAdapter adapter;

    public AnswerMoreClickListener(final QaAnswerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final String string = QaAnswerAdapter.getDetailActivity(this.adapter).getResources().getString(2131034152);
        QaAnswerAdapter.getFooterView(this.adapter).setText(string);
        this.adapter.loadMoreData(false);
    }
}
