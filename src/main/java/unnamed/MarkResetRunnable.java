/*
 * Restores a tapped multiple-choice row's background to white; it is posted with a delay so that
 * the pressed color shows only briefly.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

final class MarkResetRunnable implements Runnable {

    final MarkToggleClickListener owner;
    private final View view;

    MarkResetRunnable(MarkToggleClickListener markToggleClickListener, View view) {
        owner = markToggleClickListener;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setBackgroundColor(Color.WHITE);
    }

}
