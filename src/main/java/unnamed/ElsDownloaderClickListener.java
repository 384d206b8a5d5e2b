/*
 * A click on IndexActivity opens ElsDownloaderActivity through IndexActivity's own startActivity
 * helper, which takes the target activity class.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.els.ElsDownloaderActivity;
import com.galmetra.android.login.IndexActivity;

public final class ElsDownloaderClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public ElsDownloaderClickListener(IndexActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(ElsDownloaderActivity.class);
  }
}
