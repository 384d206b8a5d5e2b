/*
 * A click on IndexActivity opens SetIndexActivity via IndexActivity's startActivity helper, which
 * takes the activity class rather than an Intent.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.login.SetIndexActivity;

public final class SetIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public SetIndexClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(SetIndexActivity.class);
  }
}
