package com.galmetra.android.ems.ctrl;

import com.galmetra.android.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 试题导航Adapter.
 */
public class EmsQuestionViewAdapter extends EmsBaseAdapter<Boolean> {

    private String examId;
    public EmsQuestionViewAdapter(Activity activity, String examId) {
        super(activity);
        this.examId = examId;
    }
    
    @Override
    public void refresh() {
        // The stored id is passed as the paper id. The result has one entry per question in
        // show_order, with null meaning unanswered.
        List<Boolean> answers = EmsOfflineService.getQuestionAnswerStatus(examId);
        results.clear();
        results.addAll(answers);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused, so every field below is reset on each call.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.ems_question_nav_item, null);
        }
        
        Boolean status = results.get(position);
        
        TextView tv = (TextView) convertView.findViewById(R.id.ems_question_nav_text);
        // Labels are 1-based: position 0 shows "1".
        tv.setText(position + 1 + "");
        
        ImageView icon = (ImageView) convertView.findViewById(R.id.ems_question_status_icon);
        // Visibility is reset because a recycled row may carry an earlier state.
        icon.setVisibility(View.VISIBLE);
        
        if (status == null) {
            icon.setImageResource(R.drawable.ems_question_unanswer_bg);
        } else if (status) {
            icon.setImageResource(R.drawable.ems_question_right_bg);
        } else {
            // A wrong answer clears the image while the icon stays visible.
            icon.setImageDrawable(null);
        }
        
        return convertView;
    }
}
