package unnamed;

import android.view.View;

final class MarkResetRunnable implements Runnable {

    final MarkToggleClickListener owner;
    private final View view;

    MarkResetRunnable(MarkToggleClickListener markToggleClickListener, View view2) {
        owner = markToggleClickListener;
        view = view2;
    }

    @Override
    public final void run() {
        view.setBackgroundColor(-1);
    }

}
