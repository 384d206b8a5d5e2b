package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaHomeDetail;

public final class FinishDetailClickListener
  implements View.OnClickListener
{
  final QaHomeDetail detail;

  public FinishDetailClickListener(QaHomeDetail paramQaHomeDetail)
  {
    this.detail = paramQaHomeDetail;
  }

  public final void onClick(View paramView)
  {
    this.detail.finish();
  }
}
