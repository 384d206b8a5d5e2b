/*
 * Opens the question detail screen for a tapped row in the Q&A question list, passing the
 * question's id as the "question_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.ctrl.QaIndexQuestion;
import com.galmetra.android.qa.domain.Question;

public final class QaIndexQuestionItemClickListener implements AdapterView.OnItemClickListener {

    final QaIndexQuestion question;

    public QaIndexQuestionItemClickListener(QaIndexQuestion qaIndexQuestion) {
        question = qaIndexQuestion;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    	// The list position counts header views, so they are subtracted to index the contents.
    	// With one header, position 3 maps to contents item 2.
    	int headerCount = QaIndexQuestion.getListView(question).getHeaderViewsCount();
    	Question q = (Question) QaIndexQuestion.getContents(question).get(position - headerCount);
    	Intent intent = new Intent(QaIndexQuestion.getContextActivity(question), QaQustionDetail.class);
    	intent.putExtra("question_id", q.getQuestionId());
    	QaIndexQuestion.getContextActivity(question).startActivity(intent);
    }
}
