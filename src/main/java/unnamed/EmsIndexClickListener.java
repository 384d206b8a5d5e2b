/*
 * A click on IndexActivity opens EmsIndexActivity, passing its class to IndexActivity's own
 * startActivity helper rather than building an Intent.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.ems.EmsIndexActivity;
import com.galmetra.android.login.IndexActivity;

public final class EmsIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public EmsIndexClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(EmsIndexActivity.class);
  }
}
