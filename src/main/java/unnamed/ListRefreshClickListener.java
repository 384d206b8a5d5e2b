/*
 * Click handler that asks the list adapter it was built with to reload its data, passing false to
 * updateData.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.comp.ListAdapter;

public final class ListRefreshClickListener implements View.OnClickListener {

    final ListAdapter adapter;

    public ListRefreshClickListener(ListAdapter listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.updateData(false);
    }
}
