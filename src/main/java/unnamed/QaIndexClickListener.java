/*
 * A click on IndexActivity opens QaIndexActivity through IndexActivity's startActivity helper,
 * which takes the target class.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.qa.QaIndexActivity;

public final class QaIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public QaIndexClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(QaIndexActivity.class);
  }
}
