/*
 * Shows one numbered cell per exam question, styled by whether it has an answer. refresh loads the
 * stored answers for examId into results and redraws, and getView styles each cell from those
 * entries.
 */
package com.galmetra.android.ems.ctrl;

import com.galmetra.android.R;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 试题导航Adapter.
 */
public class EmsQuestionNavAdapter extends EmsBaseAdapter<String> {

	private String examId;
	public EmsQuestionNavAdapter(Activity activity, String examId) {
		super(activity);
		this.examId = examId;
	}
	
    @Override
    public void refresh() {
        List<String> answers = EmsOfflineService.getPaperAnswers(examId);
        // Clearing first stops repeated refreshes from duplicating entries.
        results.clear();
        results.addAll(answers);
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
    		convertView = activity.getLayoutInflater().inflate(R.layout.ems_question_nav_item, null);
    	}
    	
    	String answer = results.get(position);
    	// Null, empty or whitespace-only answers count as unanswered.
    	boolean passed = (answer != null && answer.trim().length() != 0);
		
    	TextView tv = (TextView) convertView.findViewById(R.id.ems_question_nav_text);
    	// Numbers are 1-based, so position 0 shows "1".
    	tv.setText(position + 1 + "");
		
		Resources res = tv.getResources();
		// Both branches reset colour and background because a recycled convertView keeps its
		// previous styling.
		if (passed) {
			tv.setTextColor(res.getColor(R.color.ems_selected));
    		tv.setBackgroundResource(R.drawable.ems_question_selected_bg);
		} else {
			tv.setTextColor(res.getColor(R.color.ems_default_text_color));
			tv.setBackgroundResource(R.drawable.ems_question_unselected_bg);
		}
		
    	return convertView;
	}
    
}
