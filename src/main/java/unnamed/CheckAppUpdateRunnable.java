package unnamed;

final class CheckAppUpdateRunnable
  implements Runnable
{
  final CheckAppUpdateClickListener listener;

  CheckAppUpdateRunnable(CheckAppUpdateClickListener paramCheckAppUpdateClickListener)
  {
    this.listener = paramCheckAppUpdateClickListener;
  }

  public final void run()
  {
    this.listener.activity.checkAppUpdate();
  }
}
