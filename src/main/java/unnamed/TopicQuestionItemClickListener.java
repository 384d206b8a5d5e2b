/*
 * Opens the question detail screen for a tapped row of the topic question list, passing the
 * question's id under the "question_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.domain.Question;

public final class TopicQuestionItemClickListener implements AdapterView.OnItemClickListener {
	private final ListView listView;
    final QaTopicQuestionActivity activity;

	public TopicQuestionItemClickListener(final QaTopicQuestionActivity activity, final ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		final Intent intent = new Intent(this.activity, QaQustionDetail.class);
		// List positions count header views but the adapter does not, so the header count is
		// subtracted. With one header, position 3 is adapter item 2.
		final int headerViewsCount = this.listView.getHeaderViewsCount();
		intent.putExtra("question_id", ((Question)QaTopicQuestionActivity.getAdapter(this.activity).getItem(position - headerViewsCount)).getQuestionId());
		this.activity.startActivity(intent);
	}
}
