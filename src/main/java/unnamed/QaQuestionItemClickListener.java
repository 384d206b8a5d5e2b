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

  public QaQuestionItemClickListener(QaHomeDetail paramQaHomeDetail, TouchListView paramTouchListView, QaHomeDetail.QaHomeDetailAdapter paramQaHomeDetailAdapter)
  {
    this.detail = paramQaHomeDetail;
    this.listView = paramTouchListView;
    this.adapter = paramQaHomeDetailAdapter;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.detail, QaQustionDetail.class);
    int i = this.listView.getHeaderViewsCount();
    localIntent.putExtra("question_id", ((Question)this.adapter.getItem(paramInt - i)).getQuestionId());
    this.detail.startActivity(localIntent);
  }
}
