package unnamed;

import android.view.View;

final class SelectResetRunnable implements Runnable {

    final QuestionSelectClickListener owner;
    private final View view;

    SelectResetRunnable(QuestionSelectClickListener questionSelectClickListener, View view2) {
        owner = questionSelectClickListener;
        view = view2;
    }

    @Override
    public final void run() {
        view.setBackgroundColor(-1);
    }

}
