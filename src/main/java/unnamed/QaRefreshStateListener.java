package unnamed;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.OnStateChangeListener;
import com.galmetra.android.comp.TouchListView.TouchState;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.QaHomeDetail.QaHomeDetailAdapter;

public final class QaRefreshStateListener
  implements TouchListView.OnStateChangeListener
{
  final QaHomeDetail detail;
  private final QaHomeDetail.QaHomeDetailAdapter adapter;

  public QaRefreshStateListener(QaHomeDetail paramQaHomeDetail, QaHomeDetail.QaHomeDetailAdapter paramQaHomeDetailAdapter)
  {
    this.detail = paramQaHomeDetail;
    this.adapter = paramQaHomeDetailAdapter;
  }

  public final void stateChanged(TouchListView paramTouchListView, TouchListView.TouchState paramTouchState1, TouchListView.TouchState paramTouchState2)
  {
    if (paramTouchState2 == TouchListView.TouchState.REFRESH)
      this.adapter.refreshData();
  }
}
