/*
 * Home screen of the exam list. It shows how many exams the user can join, read from the shared
 * ApplicationContext.userCacheDate, and fills a TouchListView through EmsExamAdapter. The adapter
 * gets the root view and the list id. updateData runs with true in onCreate and with false in
 * onResume, and onResume also rebuilds the hint so the count follows changes made on other
 * screens.
 */
package com.galmetra.android.ems;

import com.galmetra.android.R;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.ems.ctrl.EmsExamAdapter;

import unnamed.ExamItemClickListener;
import unnamed.HomeClickListener;

public class EmsIndexActivity extends BaseActivity {
	private EmsExamAdapter adapter;

	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		// Inflated by hand so the root view can be kept and passed to the adapter.
		rootView = inflater.inflate(R.layout.ems_index, null);
		setContentView(rootView);

		this.findViewById(R.id.home_btn).setOnClickListener(new HomeClickListener(this));

		updateCanJoinExamHint();

		TouchListView listView = (TouchListView) this.findViewById(R.id.ems_exam_list);
		adapter = new EmsExamAdapter(this, rootView, R.id.ems_exam_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExamItemClickListener(this));

		adapter.updateData(true);
	}

	private void updateCanJoinExamHint() {
		TextView canJointExamHintLabel = (TextView) findViewById(R.id.can_joint_exam_label);
		SpannableStringBuilder content = new SpannableStringBuilder("您有 "
				+ ApplicationContext.userCacheDate.canJoinedExamNum);

		// 高亮显示考试数量
		int color = getResources().getColor(R.color.ems_service_success);
		// The span starts at index 2, just after the two-character prefix, so it covers the space
		// and the number. With a count of 3 the text is "您有 3" and the span is 2 to 4. The
		// exclusive end keeps the text appended next unhighlighted.
		content.setSpan(new ForegroundColorSpan(color), 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		content.setSpan(new RelativeSizeSpan(1.5f), 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		content.append(" 门考试需要参加!");
		canJointExamHintLabel.setText(content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first display updateData is called twice,
		// with true and then false, and the hint is built twice.
		adapter.updateData(false);
		updateCanJoinExamHint();
	}

	public static EmsExamAdapter getAdapter(EmsIndexActivity activity) {
		return activity.adapter;
	}
}
