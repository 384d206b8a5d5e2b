package unnamed;

import com.galmetra.android.comp.ListAdapter;
import com.galmetra.android.comp.TouchListView;

public final class RefreshStateListener implements TouchListView.OnStateChangeListener {
    final ListAdapter adapter;

    public RefreshStateListener(final ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void stateChanged(final TouchListView touchListView, final TouchListView.TouchState touchState, final TouchListView.TouchState touchState2) {
        if (touchState2 == TouchListView.TouchState.REFRESH) {
            this.adapter.updateData(true);
        }
    }
}
