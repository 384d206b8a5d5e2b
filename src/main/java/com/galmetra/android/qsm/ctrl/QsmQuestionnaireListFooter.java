/*
 * Supplies one list footer view, inflated in the constructor, and flips its label between a
 * loading text and a load-more text as a footer action starts and ends.
 */
package com.galmetra.android.qsm.ctrl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.comp.TouchListFooter;
import com.galmetra.android.R;

public class QsmQuestionnaireListFooter implements TouchListFooter{

	private View footerView;
	
	public QsmQuestionnaireListFooter(Activity activity){
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated with a null parent, and the same view is then returned by every getFooterView
		// call.
		footerView = inflater.inflate(R.layout.qsm_list_more_item, null);
	}
	
	public View getFooterView() {
		return footerView;
	}

	public void onFooterActionStrat() {
		// The label view is looked up again on each call.
		TextView txtLoadClew = (TextView) footerView.findViewById(R.id.txtLoadClew);
		txtLoadClew.setText(R.string.comp_loading);
	}

	public void onFooterActionEnd() {
		TextView txtLoadClew = (TextView) footerView.findViewById(R.id.txtLoadClew);
		txtLoadClew.setText(R.string.comp_load_more);
		
	}

}
