/*
 * Sends code 70 to WelcomeActivity's handler, syncs all QsmOfflineService questionnaires, then
 * sends code 71. The second code therefore always follows a completed sync call.
 */
package unnamed;

import com.galmetra.android.login.WelcomeActivity;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;

public final class SyncQsmRunnable
  implements Runnable
{
  final WelcomeActivity activity;

  public SyncQsmRunnable(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(70);
    QsmOfflineService.syncAllQsmQuestionnaire();
    WelcomeActivity.getHandler(this.activity).sendEmptyMessage(71);
  }
}
