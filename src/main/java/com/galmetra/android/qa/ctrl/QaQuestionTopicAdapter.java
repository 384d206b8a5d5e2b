/*
 * Lists topic names for the question detail screen, one text row per string. The topic array
 * starts empty, so the list shows nothing until setTopics supplies names.
 */
package com.galmetra.android.qa.ctrl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.qa.QaQustionDetail;

/** 话题显示适配器。 */
public class QaQuestionTopicAdapter extends BaseAdapter {
	private QaQustionDetail activity;
	private String[] topics = {};

	/** 构造函数。 */
	public QaQuestionTopicAdapter(QaQustionDetail activity_a) {
		activity = activity_a;
	}
	
	public String[] getTopics() {
		return topics;
	}

	public void setTopics(String[] v) {
		// Only swaps the array reference. The caller must call notifyDataSetChanged for the list
		// to redraw. Passing null makes getCount throw.
		topics = v;
	}

	@Override
	public int getCount() {
		return topics.length;
	}

	@Override
	public Object getItem(int position) {
		return topics[position];
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable across calls to setTopics.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			// Inflates with a null parent only when no recycled row is offered. Recycled rows are
			// reused as they are, and only their title text is overwritten.
			view = activity.getLayoutInflater().inflate(R.layout.qa_question_topic_item, null);
		}

		TextView txtview = (TextView) view.findViewById(R.id.txt_qt_item_title);
		String content = topics[position];
		txtview.setText(content);
		return view;
	}
}
