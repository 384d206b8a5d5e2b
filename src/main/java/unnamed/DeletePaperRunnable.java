/*
 * Deletes a single EmsPaper offline by wrapping it in a fresh one-element list, because the
 * offline service's delete call takes a list.
 */
package unnamed;

import com.galmetra.android.ems.ctrl.EmsOfflineService;
import com.galmetra.android.ems.domain.EmsPaper;

import java.util.ArrayList;
import java.util.List;

public final class DeletePaperRunnable
  implements Runnable
{
  private final EmsPaper paper;

  public DeletePaperRunnable(EmsPaper paper)
  {
    this.paper = paper;
  }

  public final void run()
  {
    List<EmsPaper> papers = new ArrayList<>();
    papers.add(this.paper);
    EmsOfflineService.deletePapers(papers);
  }
}
