/*
 * Opens QaQustionDetail for the tapped list row, passing the question's id as the question_id
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.QaHomeDetail.QaHomeDetailAdapter;
import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.domain.Question;

public final class QaQuestionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QaHomeDetail detail;
  private final QaHomeDetail.QaHomeDetailAdapter adapter;
  private final TouchListView listView;

  public QaQuestionItemClickListener(QaHomeDetail detail, TouchListView listView, QaHomeDetail.QaHomeDetailAdapter adapter)
  {
    this.detail = detail;
    this.listView = listView;
    this.adapter = adapter;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.detail, QaQustionDetail.class);
    // List positions count header rows but adapter indices do not, so the header count is
    // subtracted. With one header, tapping position 3 reads adapter item 2.
    int headerCount = this.listView.getHeaderViewsCount();
    intent.putExtra("question_id", ((Question)this.adapter.getItem(position - headerCount)).getQuestionId());
    this.detail.startActivity(intent);
  }
}
