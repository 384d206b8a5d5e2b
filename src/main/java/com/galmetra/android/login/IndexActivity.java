/*
 * Home screen that binds each entry view to a click listener built with this activity. It shows a
 * badge with the number of joinable exams, taken from the application's user cache, and replaces
 * the default back action with an exit confirmation dialog. The badge is set in onCreate and set
 * again in onRestart.
 */
package com.galmetra.android.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;

import unnamed.DismissIndexDialogListener;
import unnamed.ElsDownloaderClickListener;
import unnamed.ElsIndexClickListener;
import unnamed.EmsIndexClickListener;
import unnamed.ExitAppClickListener;
import unnamed.IndexActionClickListener;
import unnamed.QaIndexClickListener;
import unnamed.QsmIndexClickListener;
import unnamed.SetIndexClickListener;
import unnamed.WbIndexClickListener;

public class IndexActivity extends BaseActivity{
	
	public static final int EXIT_APPLICATION = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_index);
		
		findViewById(R.id.index_action).setOnClickListener(new IndexActionClickListener(this));
		findViewById(R.id.index_els).setOnClickListener(new ElsIndexClickListener(this));
		findViewById(R.id.index_offline_download).setOnClickListener(new ElsDownloaderClickListener(this));
		findViewById(R.id.index_activity).setOnClickListener(new QaIndexClickListener(this));
		findViewById(R.id.index_wb).setOnClickListener(new WbIndexClickListener(this));
		findViewById(R.id.index_ems).setOnClickListener(new EmsIndexClickListener(this));
		
		refreshExamBadge();
		
		findViewById(R.id.index_mnl).setOnClickListener(new QsmIndexClickListener(this));
		
		findViewById(R.id.index_set).setOnClickListener(new SetIndexClickListener(this));
		
	}

	/**
	 * Runs when the screen comes back after being stopped, so the badge shows any change made to
	 * the cached count while another screen was in front.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Integer examNum = ApplicationContext.userCacheDate.canJoinedExamNum;
		TextView canJoinView = (TextView) findViewById(R.id.ems_canjoin_count);
		if (examNum != null && examNum > 0) {
			canJoinView.setVisibility(View.VISIBLE);
			canJoinView.setText(Integer.toString(examNum));
		} else {
			canJoinView.setVisibility(View.GONE);	
		}
	}

	/**
	 * A null, zero or negative count hides the badge with GONE, so it takes no layout space.
	 */
	private void refreshExamBadge() {
		Integer examNum = ApplicationContext.userCacheDate.canJoinedExamNum;
		TextView canJoinView = (TextView) findViewById(R.id.ems_canjoin_count);
		if (examNum != null && examNum > 0) {
			canJoinView.setVisibility(View.VISIBLE);
			canJoinView.setText(Integer.toString(examNum));
		} else {
			canJoinView.setVisibility(View.GONE);	
		}
		
	}

	/**
	 * Back never finishes the activity directly; it opens the dialog.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}
	
	/**
	 * Lets code outside this class open the private dialog through an instance.
	 */
	public static void confirmExit(IndexActivity activity){
		activity.showExitDialog();
	}
	
	/**
	 * The title asks whether to exit, with OK and Cancel buttons.
	 */
	private void showExitDialog(){
		new AlertDialog.Builder(this)
		.setTitle("您是否要退出")
		.setPositiveButton("确定",new ExitAppClickListener(this))
		.setNegativeButton("取消",new DismissIndexDialogListener(this))
		.show();
	}
}
