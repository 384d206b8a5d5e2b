package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.galmetra.android.R;
import com.galmetra.android.qsm.QsmPaperActivity;

public final class QuestionSelectClickListener implements View.OnClickListener {

    final QsmPaperActivity activity;
    
    public QuestionSelectClickListener(QsmPaperActivity qsmPaperActivity) {
        activity = qsmPaperActivity;
    }

	@Override
	public final void onClick(View view) {
        if (!view.equals(QsmPaperActivity.getSelectedView(activity))) {
            ImageView imageview = (ImageView)view.findViewById(R.id.qsm_paper_question_option_item_check_icon);
            imageview.setImageResource(R.drawable.qsm_radio_checked);
            Integer index = (Integer)view.getTag();
            int count = QsmPaperActivity.getQuestion(activity).getItems().size();
            Boolean flag = QsmPaperActivity.getQuestion(activity).getAllowInput();
            if (flag == null) flag = Boolean.valueOf(false);
            if (index.intValue() == count - 1 && flag.booleanValue())
                QsmPaperActivity.setInputState(activity, true, "");
            
            if (QsmPaperActivity.getSelectedView(activity) != null) {
                ImageView imageview1 = (ImageView)QsmPaperActivity.getSelectedView(activity).findViewById(R.id.qsm_paper_question_option_item_check_icon);
                imageview1.setImageResource(R.drawable.qsm_radio_nochecked);
                Integer index1 = (Integer)QsmPaperActivity.getSelectedView(activity).getTag();
                if (index1.intValue() == count - 1 && flag.booleanValue())
                	QsmPaperActivity.setInputState(activity, false, null);
            }

            view.setBackgroundColor(activity.getResources().getColor(R.color.qsm_option_pressed_color));
            QsmPaperActivity.getHandler(activity).postDelayed(new SelectResetRunnable(this, view), 100L);
            QsmPaperActivity.setSelectedView(activity, view);
        }
    }

}
