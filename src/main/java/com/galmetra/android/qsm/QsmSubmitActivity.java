/*
 * Shows the confirmation screen for a questionnaire, decoded from the QSM_QUESTIONNAIRE JSON extra
 * in the same way as the prepare screen. It fills the name, date range and initiator into the
 * layout, shows the commit message only when it has non-blank text, and wires the finish button to
 * a click listener that receives this activity.
 */
package com.galmetra.android.qsm;

import com.galmetra.android.R;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

import java.util.Date;

import unnamed.QsmSubmitClickListener;

public class QsmSubmitActivity extends BaseActivity{

	private QsmUserQuestionnaire questionnaire;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取传递过来的问卷数据
		String value = getIntent().getStringExtra("QSM_QUESTIONNAIRE");
		questionnaire = JsonUtil.toObject(value, QsmUserQuestionnaire.class);
		
		setContentView(R.layout.qsm_questionnaire_submit);
		
		//绑定标题
		TextView titleView = (TextView)findViewById(R.id.qsmReplayItemTitleView);
		titleView.setText(questionnaire.getName());
		
		TextView timeView = (TextView)findViewById(R.id.qsmReplayItemPeriodView);
		Date startTime = questionnaire.getStartTime();
		Date endTime = questionnaire.getEndTime();
		String duration = QsmUtil.formatDuration(startTime, endTime);
		timeView.setText(duration);
		
		TextView iniatorView = (TextView)findViewById(R.id.qsmReplayItemInitiatorView);
		String sponsor = questionnaire.getSponsor();
		Resources rs = getResources();
		// Unlike the prepare screen, there is no admin-mode substitution here: the resource
		// fallback text is always used.
		String unknownString = rs.getString(R.string.qsm_initiator_unknown);
		String initiator = rs.getString(R.string.qsm_initiator, unknownString ,sponsor);
		iniatorView.setText(initiator);
		String commitMessageTmp = questionnaire.getCommitMessage();
		TextView commitMessage = (TextView)findViewById(R.id.qsmSubmitItemCommitMessage);
		// Whitespace-only text counts as blank because of trim; when the message is blank or null,
		// the layout's own text for this view is left in place.
		if(commitMessageTmp != null && commitMessageTmp.trim().length() > 0){
			commitMessage.setText(commitMessageTmp);
		}
		
		View finshBtn = findViewById(R.id.qsmSubmitFinishBtn);
		finshBtn.setOnClickListener(new QsmSubmitClickListener(this));
		
	}
	
}
