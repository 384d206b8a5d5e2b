/*
 * Bridges a ListAdapter to ServiceAsync's task interface. loadData asks the adapter for data using
 * the stored refresh flag. updateView hands a result back to the adapter, then updates its page
 * number and its list view, in that order.
 */
package unnamed;

import com.galmetra.android.comp.ListAdapter;
import com.galmetra.service.util.ServiceAsync;

public final class ListAdapterLoadTask implements ServiceAsync.Task
{
    final ListAdapter adapter;
    private final boolean refresh;
    
    public ListAdapterLoadTask(ListAdapter adapter, boolean refresh)
    {
       this.adapter = adapter;
       this.refresh = refresh;
    }

    @Override
    public final void updateView(Object result)
    {
        // The same refresh flag given to loadData is passed here, so the view update matches the
        // kind of load that was requested.
        adapter.updateMainView(refresh, result);
        adapter.updatePageNumber();
        adapter.updateListViewAfterLoadData();
    }

    @Override
    public final Object loadData()
    {
        return adapter.loadData(refresh);
    }
}
