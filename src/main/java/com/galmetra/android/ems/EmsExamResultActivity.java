/*
 * Shows the score of a finished examination after parsing it from the "examination" extra. The
 * "passed" flag defaults to false and "SHOWRESULT" defaults to true. When results are shown, the
 * score is converted to raw points or a percentage and placed between two message strings, with
 * the number highlighted and a pass or fail icon above. Otherwise a fixed message is shown. Back
 * always leads to EmsIndexActivity.
 */
package com.galmetra.android.ems;

import com.galmetra.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.ems.domain.EmsExamination;

import unnamed.ResultBackClickListener;

public class EmsExamResultActivity extends BaseActivity {
	private EmsExamination examination;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ems_exam_result);

		Intent intent = this.getIntent();
		String examJson = intent.getStringExtra("examination");
		examination = JsonUtil.toObject(examJson, EmsExamination.class);
		Boolean passed = intent.getBooleanExtra("passed", false);
		Boolean showResult = intent.getBooleanExtra("SHOWRESULT", true);

		TextView title = (TextView) this.findViewById(R.id.title_text);
		title.setText(examination.getName());

		TextView showResultTextView = (TextView) this.findViewById(R.id.show_result_text);
		float userExamScore = examination.getUserExamScore();
		int score = 0;
		// Raw points are shown when raw scoring is on or there is no positive total. Otherwise the
		// score becomes a truncated percentage: 45 of 60 gives (45 * 100) / 60 = 75.
		if (examination.getUseRawScore() || (examination.getTotalScore() == null)
				|| (examination.getTotalScore() <= 0)) {
			// 原始分
			score = (int) userExamScore;
		} else {
			// 百分比
			score = (int) ((userExamScore * 100) / examination.getTotalScore());
		}

		if (showResult) {
			if (passed) {
				// 考试通过
				SpannableStringBuilder content = new SpannableStringBuilder(getResources().getString(R.string.ems_result_good_start));
				String scoreText = String.format("%1$d", score);
				// The span bounds are taken before the score is appended, so they cover only the
				// digits: a 5-character prefix and "75" give the range 5 to 7.
				int highlightStart = content.length();
				int highlightEnd = highlightStart + scoreText.length();
				content.append(scoreText);
				content.append(getResources().getString(R.string.ems_result_good_end));

				applyHighlightSpan(content, highlightStart, highlightEnd);
				// The pass icon is added only when the raw ratio of user score to total is below
				// 0.85, whatever scoring mode is used. At 0.85 or above, a passing result has no
				// icon.
				if (examination.getTotalScore() != null && (examination.getUserExamScore() / examination.getTotalScore()) < 0.85) {
					showResultTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ems_result_pass_icon, 0, 0);
				}
				showResultTextView.setText(content);
			} else {
				// 考试没通过
				SpannableStringBuilder content = new SpannableStringBuilder(getResources().getString(R.string.ems_result_normal_start));
				String scoreText = String.format("%1$d", score);
				int highlightStart = content.length();
				int highlightEnd = highlightStart + scoreText.length();
				content.append(scoreText);
				content.append(getResources().getString(R.string.ems_result_normal_end));

				applyHighlightSpan(content, highlightStart, highlightEnd);
				showResultTextView.setText(content);
				// A failed result always gets the fail icon, with no ratio check.
				showResultTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ems_result_unpass_icon, 0, 0);
			}
		} else {
			// With SHOWRESULT false, only a fixed text is shown, with no score, highlight or icon.
			showResultTextView.setText(new SpannableStringBuilder(getResources().getString(R.string.ems_result_not_auto_rejoin)));
		}

		this.findViewById(R.id.pre_btn).setOnClickListener(new ResultBackClickListener(this));
	}

	/**
	 * 应用高亮显示。
	 * 
	 * @param content
	 *            需要高亮显示的字符串。
	 * @param start
	 *            高亮开始字符位置。
	 * @param end
	 *            高亮结束字符位置。
	 */
	private void applyHighlightSpan(SpannableStringBuilder content, int start, int end) {
		// INCLUSIVE_EXCLUSIVE makes text inserted at the start take the span, while text appended
		// after the end does not. The later message text therefore stays plain.
		int color = getResources().getColor(R.color.ems_service_success);
		content.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		content.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	@Override
	public void onBackPressed() {
		// Back goes to EmsIndexActivity rather than the previous screen, and finish() removes this
		// result from the back stack.
		startActivity(EmsIndexActivity.class);
		finish();
	}
}
