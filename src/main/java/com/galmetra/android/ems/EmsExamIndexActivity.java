/*
 * Shows the detail page of one examination, parsed from the JSON string in the "examination"
 * intent extra, and sets which of the start and old-paper buttons are enabled from the exam's
 * status. onCreate fills the title, time window, maximum time, pass line, credit, sponsor,
 * comments and idle-time rows only when the JSON parses to a non-null object. The static methods
 * give code outside the class the held examination and a non-cancelable loading dialog. They can
 * also launch EmsQuestionActivity with the received JSON and a serialized paper.
 */
package com.galmetra.android.ems;

import com.galmetra.android.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.Button;
import com.galmetra.android.ems.domain.EmsExamStatus;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.android.ems.util.EmsUtil;

import unnamed.ExamStartClickListener;
import unnamed.OldPaperClickListener;
import unnamed.FinishClickListener;

public class EmsExamIndexActivity extends BaseActivity {
	/**
	 * Null when the "examination" extra is missing or fails to parse; the static getExamination
	 * then returns null as well.
	 */
	private EmsExamination examination;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ems_exam_index);

		Intent intent = this.getIntent();
		String examJson = intent.getStringExtra("examination");
		examination = JsonUtil.toObject(examJson, EmsExamination.class);

		if (examination != null) {

			TextView title = (TextView) this.findViewById(R.id.title_text);
			title.setText(examination.getName());

			this.findViewById(R.id.pre_btn).setOnClickListener(new FinishClickListener(this));

			String examTime = EmsUtil.formatExamDuration(examination.getStartTime(),
					examination.getEndTime());

			TextView timeText = (TextView) this.findViewById(R.id.exam_time_text);
			timeText.setText(examTime);

			Resources resources = this.getResources();
			TextView costText = (TextView) this.findViewById(R.id.exm_cost_text);
			costText.setText(String.format(resources.getString(R.string.ems_exam_duration_time),
					examination.getMaxCostTime()));

			// Works out the pass line shown to the user. With raw scoring and a positive total,
			// the pass rate is read as a percentage of the total: a total of 150 and a pass rate
			// of 60 give (int)(150 * 60 / 100) = 90. In every other case the pass rate itself is
			// shown, truncated to an int.
			Boolean useRawScore = examination.getUseRawScore();
			float passRate = examination.getPassRate();
			int score = 0;
			if (useRawScore) {
				float totalScore = examination.getTotalScore();
				if (totalScore > 0) {
					// passRate is reused here to hold the total score; the original rate is read
					// again from the examination on the next line.
					passRate = totalScore;
					// 百分比
					score = (int) (passRate * examination.getPassRate() / 100);
				} else {
					// 原始分
					score = (int) passRate;
				}
			} else {
				score = (int) passRate;
			}
			String passRateText = String.format(resources.getString(R.string.ems_exam_pass_line_score), score);
			TextView passRateTextView = (TextView) this.findViewById(R.id.pass_rate_text);
			passRateTextView.setText(passRateText);

			TextView codeText = (TextView) this.findViewById(R.id.exam_code_text);
			// Float.toString always shows a decimal part, so a credit of 2 is displayed as "2.0".
			codeText.setText(Float.toString(examination.getCredit()));

			TextView companyText = (TextView) this.findViewById(R.id.company_text);
			companyText.setText(examination.getSponsor());

			TextView emsText = (TextView) this.findViewById(R.id.exam_desc_text);

			final String comments = examination.getComments();
			// A null or empty description is replaced by a fixed placeholder, so the field is
			// never left blank.
			emsText.setText(comments == null || comments.length() == 0 ? "无" : comments);

			TextView maxIdleLabelTextView = (TextView) this.findViewById(R.id.exam_max_idle_time_label_text);
			TextView maxIdleTextView = (TextView) this.findViewById(R.id.exam_max_idle_time_text);
			Integer maxIdleTime = examination.getMaxIdleTime();
			// The idle-time label and value are shown only for a positive limit. For null, zero or
			// a negative limit both use GONE, so they take no layout space.
			if ((maxIdleTime != null) && (maxIdleTime > 0)) {
				maxIdleLabelTextView.setVisibility(View.VISIBLE);
				maxIdleTextView.setVisibility(View.VISIBLE);

				String minText = String.format(resources.getString(R.string.ems_exam_notes_detail), maxIdleTime);
				maxIdleTextView.setText(minText);
			} else {
				maxIdleLabelTextView.setVisibility(View.GONE);
				maxIdleTextView.setVisibility(View.GONE);
			}

			Button examBtn = (Button) this.findViewById(R.id.exam_btn);
			examBtn.setOnClickListener(new ExamStartClickListener(this));
			Button oldBtn = (Button) this.findViewById(R.id.old_btn);
			oldBtn.setOnClickListener(new OldPaperClickListener(this));

			// Maps the status to the buttons. JOINABLE and UNSUBMITED enable only start.
			// REJOINABLE enables start, and the old-paper button follows the viewing rule. PASSED
			// and FAILED disable start, and the old-paper button follows the rule. UNJUDGED and
			// any other status disable both.
			EmsExamStatus status = EmsUtil.getExamStatus(examination);
			if (status == EmsExamStatus.JOINABLE) {
				oldBtn.setDisable(true);
				examBtn.setDisable(false);

			} else if (status == EmsExamStatus.REJOINABLE) {
				applyOldAnswerRule(oldBtn);
				examBtn.setDisable(false);

			} else if (status == EmsExamStatus.PASSED || status == EmsExamStatus.FAILED) {
				applyOldAnswerRule(oldBtn);
				examBtn.setDisable(true);

			} else if (status == EmsExamStatus.UNSUBMITED) {
				oldBtn.setDisable(true);
				examBtn.setDisable(false);

			} else if (status == EmsExamStatus.UNJUDGED) {
				oldBtn.setDisable(true);
				examBtn.setDisable(true);

			} else {
				oldBtn.setDisable(true);
				examBtn.setDisable(true);
			}
		}
	}

	/**
	 * 创建加载页面时的进度对话框。
	 */
	public static ProgressDialog createLoadingDialog(EmsExamIndexActivity context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setTitle("试卷加载");
		dialog.setMessage("试卷加载中，请稍等...");
		// Not cancelable, so the back key cannot close it; whoever shows it must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Enables the old-paper button unless the exam's allow flag is null or equals "no", ignoring
	 * case; any other value enables it.
	 */
	private void applyOldAnswerRule(Button oldBtn) {
		String allowViewOldAnswer = examination.getAllowViewOldAnswer();
		if ((allowViewOldAnswer == null) || "no".equalsIgnoreCase(allowViewOldAnswer)) {
			oldBtn.setDisable(true);
		} else {
			oldBtn.setDisable(false);
		}
	}

	public static EmsExamination getExamination(EmsExamIndexActivity activity) {
		return activity.examination;
	}

	/**
	 * Forwards the raw JSON from this activity's own intent, not a re-serialized copy of the
	 * parsed object, so the question screen gets exactly what this screen received. The paper is
	 * serialized to JSON, viewModel goes in as "view_model", and the question index always starts
	 * at 1.
	 */
	public static void startQuestionActivity(EmsExamIndexActivity activity, EmsPaper paper,
			boolean viewModel) {
		Intent intent = activity.getIntent();
		String examJson = intent.getStringExtra("examination");

		String emsPaper = JsonUtil.toJson(paper);

		Intent newIntent = new Intent(activity, EmsQuestionActivity.class);
		newIntent.putExtra("examination", examJson);
		newIntent.putExtra("exam_paper", emsPaper);
		newIntent.putExtra("view_model", viewModel);
		newIntent.putExtra("question_index", Integer.valueOf(1));
		activity.startActivity(newIntent);
	}
}
