/*
 * Base activity that hides the title bar, registers each instance with the application object and
 * loads the default shared preferences when created. Subclasses then use its helpers for toasts,
 * hiding the keyboard, progress and confirm dialogs, and launching activities. The two class-based
 * startActivity overloads reuse one Intent field, changing only its component on each call.
 */
package com.galmetra.android.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.galmetra.android.ems.EmsImageViewActivity;

import unnamed.DismissDialogClickListener;
import unnamed.BaseFinishClickListener;

public class BaseActivity extends Activity {

	
	public ApplicationContext application;

	public SharedPreferences sharePreference;
	
	private Intent intent = new Intent();

	private ComponentName componentName;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so subclasses should call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The cast assumes the application object is an ApplicationContext; any other application
		// class throws ClassCastException here.
		application =(ApplicationContext)getApplicationContext();
		application.registActivity(this);
		sharePreference = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	//自定义提示信息位置
	protected void showToast(Context context,String msg,int duration,int gravity) {
		Toast toast = Toast.makeText(context, msg, duration);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
	
	//隐藏键盘
	protected void hideIM(View v) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// A view not attached to a window has no token, so hiding is skipped rather than failing.
		IBinder token = v.getWindowToken();
		if (token != null) {
			imm.hideSoftInputFromWindow(token, 0);
		}
	}
	
	//创建加载条
	protected ProgressDialog showProgressDialog(Context context,String title,String message){
		// The dialog is only built and returned, so the caller must call show() on it.
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMax(100);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		return progressDialog;
	}
	
	//显示确认信息框
	protected void showAlertDialog(Context context, String title,String buttonText,DialogInterface.OnClickListener listener){
		// The positive button runs the caller's listener, while the negative button always has the
		// fixed cancel label.
		new AlertDialog.Builder(context).setTitle(title)
			.setPositiveButton(buttonText, listener)
			.setNegativeButton("取消", new DismissDialogClickListener(this)).show();	
	}

	@Override
	public void finish() {
		super.finish();		
	}	
	
	public void startActivity(Class<?> toActivity){
		if (intent == null) {
			intent = new Intent();
		}
		componentName = new ComponentName(this, toActivity);
		intent.setComponent(componentName);
		startActivity(intent);
	}
	
	public void startActivity(Context context, Class<?> toActivity){
		if (intent == null) {
			intent = new Intent();
		}
		componentName = new ComponentName(context, toActivity);
		intent.setComponent(componentName);
		startActivity(intent);
	}
	
	/**
	 * 初始化回退按钮
	 */
	public void initHomeBtn(Activity act, int homeBtnId){
		// The id is looked up in this activity's own layout, so this must run after
		// setContentView, and an unknown id throws NullPointerException.
		findViewById(homeBtnId).setOnClickListener(new BaseFinishClickListener(this));
	}
	
	public void showBigImage(String imageFile, String imgUrl) {
		// A fresh Intent is used here, so these two extras never carry over to the shared Intent.
		Intent intent = new Intent(this, EmsImageViewActivity.class);
		intent.putExtra("file_path", imageFile);
		intent.putExtra("file_url", imgUrl);
		startActivity(intent);
	}
}
