/*
 * A click on IndexActivity opens ElsIndexActivity through IndexActivity's startActivity helper,
 * which takes a class instead of an Intent.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.els.ElsIndexActivity;
import com.galmetra.android.login.IndexActivity;

public final class ElsIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public ElsIndexClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(ElsIndexActivity.class);
  }
}
