/*
 * Pages the login user's examinations out of EmsOfflineService into a list. Each row shows the
 * exam's name, start and end time, and a status icon, label, colour and optional score picked from
 * EmsUtil.getExamStatus. A refresh first syncs new examinations, then sets totalCount to -1 and
 * currentPage to 0 so the next page load counts the user's entities again. A non-refresh update
 * loads the next page directly and turns the footer divider on or off depending on whether more
 * pages remain. loadExamPage is called only inside synchronized(this) blocks, so the count and
 * page fields it uses are not changed halfway by a concurrent load.
 */
package com.galmetra.android.ems.ctrl;

import com.galmetra.android.R;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.Page;
import com.galmetra.android.comp.TouchListEmptyAdapter;
import com.galmetra.android.ems.domain.EmsExamStatus;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.util.EmsUtil;

import java.util.List;

/*
 * Exam list adapter
 */
public class EmsExamAdapter extends TouchListEmptyAdapter<EmsExamination> {

	/**
	 * The empty-view layout is handed to the superclass, and a totalCount of -1 marks the count as
	 * unknown, so the first page load queries it.
	 */
	public EmsExamAdapter(Activity activity, View dataView, int listViewId) {
		super(activity, dataView, listViewId, R.layout.ems_list_empty_view);
		this.totalCount = -1;
	}

	@Override
	public Object loadData(boolean isRefresh) {
		if (isRefresh) {
			// The sync runs outside the lock, so other synchronized page loads are not held while
			// it works. It finishes before the reset below, so the new count includes the synced
			// exams.
			EmsOfflineService.syncNewExaminations();
		}
		// 分页状态与onResume的加载互斥
		synchronized (this) {
			// On refresh, paging restarts from page 0 with an unknown total.
			if (isRefresh) {
				this.totalCount = -1;
				this.currentPage = 0;
			}
			return loadExamPage();
		}
	}
	
	/**
	 * The caller must hold the lock on this. The total is queried only while it is -1, so after a
	 * reset the first page counts once and later pages reuse that number. getDataPage(false)
	 * supplies the page bounds, and the query for the login user fills its rows.
	 */
	private Page<EmsExamination> loadExamPage() {
		if (this.totalCount == -1) {
			this.totalCount = EmsOfflineService.countEntities(ApplicationContext.getLoginUserId());
		}
		Page<EmsExamination> page = getDataPage(false);
		List<EmsExamination> exams = EmsOfflineService.queryExaminations(ApplicationContext.getLoginUserId(), page);
		page.setRows(exams);
		return page;
	}
	
	@Override
	public void updateData(boolean isRefresh) {
		if (isRefresh) {
			// A refresh goes through the superclass update path, which ends up in loadData(true)
			// above.
			super.updateData(isRefresh);
		} else {
			Page<EmsExamination> page;
			synchronized (this) {
				// Loading the page and merging it into the list model share one lock. The view
				// redraw after it runs outside the lock.
				page = loadExamPage();
				updateListModel(page, 0);
			}
			updateListView();
			// set the footer divider
			if (page.isHasNext()) {
				this.listView.setFooterDividersEnabled(true);
			} else {
				this.listView.setFooterDividersEnabled(false);
			}
		}
	}

	@Override
	public void updateMainView(Message msg) {

		// Here the divider depends only on whether any rows are loaded, not on whether more pages
		// remain.
		if (this.contents.size() != 0) {
			this.listView.setFooterDividersEnabled(true);
		} else {
			this.listView.setFooterDividersEnabled(false);
		}
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent) {
		View itemView = convertView;
		if(itemView == null) {
			itemView = this.activity.getLayoutInflater().inflate(R.layout.ems_exam_item, null);
		} else if (itemView.getTag() != "exam") {
			itemView = this.activity.getLayoutInflater().inflate(R.layout.ems_exam_item, null);
		}
		
		// 根据position获取exam
		EmsExamination exam = this.contents.get(position);

		// 填充exam name
		TextView examNameText = (TextView) itemView.findViewById(R.id.txt_theme);
		examNameText.setText(exam.getName());
		
		// 填充exam 开始时间
		String startTime = "开始:" + EmsUtil.formatExamTime(exam.getStartTime());
		TextView examStartTimeView = (TextView) itemView.findViewById(R.id.txt_date_start);
		examStartTimeView.setText(startTime);

		// 填充exam 结束时间
		String finishTime = "结束:" + EmsUtil.formatExamTime(exam.getEndTime());
		TextView examEndTime = (TextView) itemView.findViewById(R.id.txt_date_end);
		examEndTime.setText(finishTime);
		
		// 获取exam status
		EmsExamStatus examStatus = EmsUtil.getExamStatus(exam);
		
		//　根据不同的status填充不同的内容
		switch (examStatus) {
		case JOINABLE:
			Resources resources = itemView.getResources();
			TextView examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			ImageView examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			TextView examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			examScoreText.setVisibility(View.GONE);
			examStatusImage.setImageResource(R.drawable.exam_joinable);
			examStatusText.setText(resources.getString(R.string.ems_exam_state_join));
			examStatusText.setTextColor(resources.getColor(R.color.exam_joinable));
			break;

		case REJOINABLE:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			Float score = exam.getUserExamScore();
			// A raw score is cut to an int, so 87.6 shows as "87". Otherwise it is shown as a
			// percentage of the total, so 45 out of 60 gives 45/60*100 = 75 and shows "75".
			// Fractions are cut, not rounded. The division is done in float, so a zero total does
			// not throw.
			String scoreStr = exam.getUseRawScore() ? String.format("%1$d", score.intValue()) :
				String.format("%1$d", new Float((score.floatValue() / exam.getTotalScore()) * 100f).intValue());
			examScoreText.setText(scoreStr);
			examScoreText.setVisibility(View.VISIBLE);
			// A rejoinable exam shares the retake icon with passed and failed ones, but uses the
			// joined colour.
			examStatusImage.setImageResource(R.drawable.exam_retake);
			examStatusText.setText(resources.getString(R.string.ems_exam_state_rejoin));
			examStatusText.setTextColor(resources.getColor(R.color.exam_joined));
			break;
			
		case PASSED:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			examStatusText.setText(resources.getString(R.string.ems_exam_state_pass));
			examStatusText.setTextColor(resources.getColor(R.color.exam_passed));
			examStatusImage.setImageResource(R.drawable.exam_retake);
			score = exam.getUserExamScore();
			// Same score formula as the rejoinable case.
			scoreStr = exam.getUseRawScore() ? String.format("%1$d", score.intValue()) :
				String.format("%1$d", new Float((score.floatValue() / exam.getTotalScore()) * 100f).intValue());
			examScoreText.setText(scoreStr);
			examScoreText.setVisibility(View.VISIBLE);
			break;
		
		case FAILED:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			score = exam.getUserExamScore();
			scoreStr = exam.getUseRawScore() ? String.format("%1$d", score.intValue()) :
				String.format("%1$d", new Float((score.floatValue() / exam.getTotalScore()) * 100f).intValue());
			examScoreText.setText(scoreStr);
			examScoreText.setVisibility(View.VISIBLE);
			examStatusImage.setImageResource(R.drawable.exam_retake);
			examStatusText.setText(resources.getString(R.string.ems_exam_state_unpass));
			examStatusText.setTextColor(resources.getColor(R.color.exam_failed));
			break;
			
		case MISSED:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			examScoreText.setVisibility(View.GONE);
			examStatusImage.setImageResource(R.drawable.exam_missed);
			examStatusText.setText(resources.getString(R.string.ems_exam_state_past));
			examStatusText.setTextColor(resources.getColor(R.color.exam_missed));
			break;
			
		case UNJUDGED:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			examScoreText.setVisibility(View.GONE);
			examStatusText.setTextColor(resources.getColor(R.color.exam_unjudged));
			examStatusText.setText(resources.getString(R.string.ems_exam_state_judge));
			examStatusImage.setImageResource(R.drawable.exam_unjudged);
			break;
			
		case UNSUBMITED:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			examScoreText.setVisibility(View.GONE);
			examStatusText.setTextColor(resources.getColor(R.color.exam_unsubmited));
			examStatusText.setText(resources.getString(R.string.ems_exam_state_unsubmit));
			// Loading the drawable through resources and setting it gives the same image as
			// setImageResource.
			examStatusImage.setImageDrawable(resources.getDrawable(R.drawable.exam_unsubmited));
			break;
			
		// Any status not listed above shows as waiting, with the unbegin icon and the unjudged
		// colour.
		default:
			resources = itemView.getResources();
			examStatusText = (TextView) itemView.findViewById(R.id.txt_exam_status);
			examStatusImage = (ImageView) itemView.findViewById(R.id.img_exam_status);
			examScoreText = (TextView) itemView.findViewById(R.id.txt_user_score);
			
			examScoreText.setVisibility(View.GONE);
			examStatusImage.setImageResource(R.drawable.exam_unbegin);
			examStatusText.setText(resources.getString(R.string.ems_exam_state_wait));
			examStatusText.setTextColor(resources.getColor(R.color.exam_unjudged));
			break;
		}
		
		return itemView;
	}


}
