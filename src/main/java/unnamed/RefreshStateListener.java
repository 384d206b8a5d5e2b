/*
 * Reacts to state changes of a TouchListView. Only entry into the REFRESH state triggers a full
 * data update on the list adapter. Every other transition, including leaving REFRESH, is ignored.
 */
package unnamed;

import com.galmetra.android.comp.ListAdapter;
import com.galmetra.android.comp.TouchListView;

public final class RefreshStateListener implements TouchListView.OnStateChangeListener {
    final ListAdapter adapter;

    public RefreshStateListener(final ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void stateChanged(final TouchListView touchListView, final TouchListView.TouchState oldState, final TouchListView.TouchState newState) {
        if (newState == TouchListView.TouchState.REFRESH) {
            this.adapter.updateData(true);
        }
    }
}
