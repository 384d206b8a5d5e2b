/*
 * A click finishes the QaHomeDetail screen that owns the clicked view, closing it.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qa.QaHomeDetail;

public final class FinishDetailClickListener
  implements View.OnClickListener
{
  final QaHomeDetail detail;

  public FinishDetailClickListener(QaHomeDetail detail)
  {
    this.detail = detail;
  }

  public final void onClick(View view)
  {
    this.detail.finish();
  }
}
