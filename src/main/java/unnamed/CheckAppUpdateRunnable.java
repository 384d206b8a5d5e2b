/*
 * Runs checkAppUpdate on the activity reached through the click listener that created this
 * runnable.
 */
package unnamed;

final class CheckAppUpdateRunnable
  implements Runnable
{
  final CheckAppUpdateClickListener listener;

  CheckAppUpdateRunnable(CheckAppUpdateClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    this.listener.activity.checkAppUpdate();
  }
}
