/*
 * Checkbox listener for the download list that copies each checked change into the adapter's
 * selected-flags array.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.galmetra.android.els.ctrl.ElsDownloaderAdapter;

/**
 * 下载选中框监听
 */
public final class SelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final View view;
    final ElsDownloaderAdapter adapter;

    public SelectCheckListener(ElsDownloaderAdapter downloaderAdapter, View view) {
        this.adapter = downloaderAdapter;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonEl, boolean isChecked) {
        // The row index is read from the stored view's tag when the event fires, not fixed at
        // construction; tag 4 sets flag 4 to isChecked.
        Integer position = (Integer) this.view.getTag();
        ElsDownloaderAdapter.getSelectedFlags(this.adapter)[position.intValue()] = isChecked;
    }
}
