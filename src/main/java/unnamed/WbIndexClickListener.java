/*
 * A click on IndexActivity opens WbIndexActivity, passing the class to IndexActivity's own
 * startActivity helper.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.wb.WbIndexActivity;

public final class WbIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public WbIndexClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(WbIndexActivity.class);
  }
}
