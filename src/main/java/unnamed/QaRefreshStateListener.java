/*
 * Reloads the adapter's data when the TouchListView reports a change into the REFRESH state.
 * preState is not consulted, and every other state change is ignored.
 */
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

  public QaRefreshStateListener(QaHomeDetail detail, QaHomeDetail.QaHomeDetailAdapter adapter)
  {
    this.detail = detail;
    this.adapter = adapter;
  }

  public final void stateChanged(TouchListView listView, TouchListView.TouchState preState, TouchListView.TouchState currentState)
  {
    if (currentState == TouchListView.TouchState.REFRESH)
      this.adapter.refreshData();
  }
}
