/*
 * Shows questionnaires in a touch list through an adapter with a footer, loads the data when the
 * activity is created and reloads it each time the activity restarts. A click listener built from
 * this activity and the footer handles item taps, and startPrepareActivity sends a chosen
 * questionnaire as JSON to the preparation screen.
 */
package com.galmetra.android.qsm;

import com.galmetra.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qsm.ctrl.QsmQuestionnaireListFooter;
import com.galmetra.android.qsm.ctrl.QsmQuestionnireAdapter;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

import unnamed.QuestionnaireItemClickListener;

public class QsmIndexActivity extends BaseActivity {

	private QsmQuestionnireAdapter adapter;
	/**
	 * It is built with the no-argument constructor during activity construction, so it posts to
	 * that thread's looper, which is the main thread for activities.
	 */
	private Handler handler = new Handler();

	/**
	 * These static accessors take the activity and give outside classes its private adapter and
	 * handler. The adapter stays null until onCreate runs.
	 */
	public static QsmQuestionnireAdapter getAdapter(
			QsmIndexActivity qsmIndexActivity) {
		return qsmIndexActivity.adapter;
	}

	public static Handler getHandler(QsmIndexActivity qsmIndexActivity) {
		return qsmIndexActivity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View baseAppView = getLayoutInflater().inflate(R.layout.qsm_questionnaire_index,
				null);
		setContentView(baseAppView);
		initHomeBtn(QsmIndexActivity.this, R.id.topbar_btn_home);

		TouchListView listView = (TouchListView) findViewById(R.id.base_app_view_list);
		adapter = new QsmQuestionnireAdapter(this,
				R.id.base_app_view_list);
		QsmQuestionnaireListFooter listFooter = new QsmQuestionnaireListFooter(
				this);
		// The footer is attached before the adapter is set on the list and before the first load.
		adapter.setFooter(listFooter);
		listView.setAdapter(adapter);
		adapter.updateData(false);

		listView.setOnItemClickListener(new QuestionnaireItemClickListener(this, listFooter));
	}

	public void startPrepareActivity(QsmUserQuestionnaire userQuestionnaire) {
		Intent prepareIntent = new Intent(this, QsmPrepareActivity.class);
		// The questionnaire travels as a JSON string under the key QSM_QUESTIONNAIRE, and the
		// receiving activity must read that same key.
		prepareIntent.putExtra("QSM_QUESTIONNAIRE",
				JsonUtil.toJson(userQuestionnaire));
		startActivity(prepareIntent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Calls reset before the same updateData(false) call used in onCreate, and depends on
		// onCreate having created the adapter.
		adapter.reset();
		adapter.updateData(false);
	}

}
