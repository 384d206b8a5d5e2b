/*
 * A click on IndexActivity opens QsmIndexActivity by handing its class to IndexActivity's own
 * startActivity helper.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.qsm.QsmIndexActivity;

public final class QsmIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public QsmIndexClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(QsmIndexActivity.class);
  }
}
