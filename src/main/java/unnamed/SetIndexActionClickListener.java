/*
 * A click shows SetIndexActivity's logout dialog through its static helper, instead of logging out
 * at once.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.SetIndexActivity;

public final class SetIndexActionClickListener
  implements View.OnClickListener
{
  final SetIndexActivity activity;

  public SetIndexActionClickListener(SetIndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    SetIndexActivity.showLogoutDialog(this.activity);
  }
}
