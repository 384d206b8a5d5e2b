/*
 * Shows the pre-start screen for one questionnaire that arrives as JSON in the QSM_QUESTIONNAIRE
 * intent extra. onCreate decodes it, then addHeaderView fills a header with the name, date range,
 * initiator and comments, placed above a list of locally stored replays. Which of the join panel
 * or the status panel is shown depends on the joined flag and on whether the current time falls
 * inside the start/end range. startPaperActivity passes the same raw JSON string, not the decoded
 * object, on to the paper screen.
 */
package com.galmetra.android.qsm;

import com.galmetra.android.R;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;
import com.galmetra.android.qsm.ctrl.QsmReplayAdapter;
import com.galmetra.android.qsm.domain.QsmReplay;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.PrepareFinishClickListener;
import unnamed.QsmPrepareClickListener;

public class QsmPrepareActivity extends BaseActivity{

	/**
	 * Decoded once in onCreate; addHeaderView reads it, so it must be set before that call.
	 */
	private QsmUserQuestionnaire questionnaire;
	
	/**
	 * Keeps the inflated header reachable after onCreate; it is assigned inside addHeaderView, not
	 * here.
	 */
	private View headerView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取传递过来的问卷数据
		String value = getIntent().getStringExtra("QSM_QUESTIONNAIRE");
		// Decoding comes first because the header, the replay query and the button panels all read
		// this object.
		questionnaire = JsonUtil.toObject(value, QsmUserQuestionnaire.class);
		
		setContentView(R.layout.qsm_questionnaire_prepare);
		
		//绑定List
		ListView listView = (ListView)findViewById(R.id.qsmPrepareReplayListView);
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		addHeaderView(listView);
		List<QsmReplay> replays = null;
		// A null flag counts as false; in that case a size-0 list replaces the database query, so
		// the adapter always gets a non-null list.
		Boolean hasReplay = questionnaire.getHasReplay();
		if(hasReplay != null && hasReplay){
			replays = QsmOfflineService.loadQuestionnaireReplays(questionnaire.getId());
		} else{
			replays = new ArrayList<QsmReplay>(0);
		}
		QsmReplayAdapter adapter = new QsmReplayAdapter(this,replays);
		
		listView.setAdapter(adapter);
		
		//开始答题按钮设置
		Boolean joined = questionnaire.getJoined();
		Date now = new Date();
		Date startTime = questionnaire.getStartTime();
		Date endTime = questionnaire.getEndTime();
		View startPanel = findViewById(R.id.qsmPrepareStartGroup);
		View statusPanel = findViewById(R.id.qsmPrepareStatusGroup);
		// && binds tighter than ||, so this reads: joined, or before the start time, or after the
		// end time. Example: joined is null and now is between start and end, so all three parts
		// are false and the join panel is shown.
		if(joined != null && joined ||now.compareTo(startTime) < 0 || now.compareTo(endTime) > 0){
			startPanel.setVisibility(View.GONE);
			statusPanel.setVisibility(View.VISIBLE);
		}else{
			startPanel.setVisibility(View.VISIBLE);
			// The join button is looked up and wired only in this branch; when the start panel is
			// hidden it gets no listener.
			View joinBtn = findViewById(R.id.qsmPrepareJoinBtn);	
			joinBtn.setOnClickListener(new QsmPrepareClickListener(this));
			statusPanel.setVisibility(View.GONE);
		}
		
		//返回功能按钮绑定点击事件
		View finshBtn = findViewById(R.id.qsmPrepareFinishBtn);
		finshBtn.setOnClickListener(new PrepareFinishClickListener(this));
	}

	private void addHeaderView(ListView listView) {
		View headerView = getLayoutInflater().inflate(R.layout.qsm_questionnaire_prepare_header, null);
		this.headerView = headerView;
		TextView titleView = (TextView)headerView.findViewById(R.id.qsmReplayItemTitleView);
		titleView.setText(questionnaire.getName());
		
		TextView timeView = (TextView)headerView.findViewById(R.id.qsmReplayItemPeriodView);
		Date startTime = questionnaire.getStartTime();
		Date endTime = questionnaire.getEndTime();
		String duration = QsmUtil.formatDuration(startTime, endTime);
		timeView.setText(duration);
		
		TextView iniatorView = (TextView)headerView.findViewById(R.id.qsmReplayItemInitiatorView);
		String sponsor = questionnaire.getSponsor();
		Resources rs = getResources();
		String unknownString = rs.getString(R.string.qsm_initiator_unknown);
		
		//问卷类型字段判断标识
		String surveyMode = questionnaire.getSurveyMode();
		// In admin survey mode the fallback initiator text becomes the fixed literal "管理员"; the
		// sponsor is still passed as the second format argument.
		if(surveyMode != null && surveyMode.equalsIgnoreCase("admin")){
			unknownString = "管理员";
		}
		
		// The qsm_initiator string resource is formatted with two arguments: the fallback text,
		// then the sponsor.
		String initiator = rs.getString(R.string.qsm_initiator, unknownString ,sponsor);
		iniatorView.setText(initiator);
		
		TextView commentsView = (TextView)headerView.findViewById(R.id.qsmReplayItemCommentsView);
		String comments = questionnaire.getComments();
		// Null and empty comments are both shown as the fixed placeholder "无。".
		if(comments == null || comments.length() == 0){
			comments = "无。";
		}
		commentsView.setText(comments);
		
		Boolean hasReplay = questionnaire.getHasReplay();
		// Applies the same null-as-false rule as onCreate: with no replays, the header's replay
		// button is removed from layout.
		if(hasReplay == null || !hasReplay){
			TextView replayButton = (TextView)headerView.findViewById(R.id.qsmReplayItemReplayButton);
			replayButton.setVisibility(View.GONE);
		}
		
		listView.addHeaderView(headerView);
	}
	
	/**
	 * Static and given the activity explicitly, so a click listener can call it; the extra is
	 * copied unchanged, and the paper screen decodes the same JSON.
	 */
	public static void startPaperActivity(QsmPrepareActivity activity){
		Intent currrentIntent = activity.getIntent();
		Intent intent = new Intent(activity,QsmPaperActivity.class);
		intent.putExtra("QSM_QUESTIONNAIRE", currrentIntent.getStringExtra("QSM_QUESTIONNAIRE"));
		activity.startActivity(intent);	
	}
}
