/*
 * A click starts the SetIndexActivity app update check by handing a CheckAppUpdateRunnable to
 * ServiceAsync.async, rather than running the check inside the click callback.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.login.SetIndexActivity;
import com.galmetra.service.util.ServiceAsync;

public final class CheckAppUpdateClickListener
  implements View.OnClickListener
{
  final SetIndexActivity activity;

  public CheckAppUpdateClickListener(SetIndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    ServiceAsync.async(new CheckAppUpdateRunnable(this));
  }
}
