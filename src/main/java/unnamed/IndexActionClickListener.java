/*
 * A click asks IndexActivity to confirm exiting through its static confirmExit helper, instead of
 * exiting directly.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;

public final class IndexActionClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public IndexActionClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    IndexActivity.confirmExit(this.activity);
  }
}
