/*
 * Resets a single-choice option row to a white background; QuestionSelectClickListener posts it
 * 100 ms after selection so the pressed color shows briefly.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

final class SelectResetRunnable implements Runnable {

    final QuestionSelectClickListener owner;
    private final View view;

    SelectResetRunnable(QuestionSelectClickListener questionSelectClickListener, View view) {
        owner = questionSelectClickListener;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setBackgroundColor(Color.WHITE);
    }

}
