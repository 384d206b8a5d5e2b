/*
 * Handles sign-in. It prefills the corp code and user name from the last cached login, checks the
 * three inputs in order, hashes the password, and runs LoginTask in the background behind a
 * spinner that cannot be cancelled. login() tries the server first and falls back to the offline
 * store. openWelcome then hands over to WelcomeActivity, flagged as coming from a login. The back
 * key asks for confirmation before leaving.
 */
package com.galmetra.android.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.galmetra.android.R;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.MD5Generator;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.comp.Button;
import com.galmetra.android.login.ctrl.LoginConstants;
import com.galmetra.android.login.ctrl.LoginOffineService;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.service.util.ServiceAsync;

import unnamed.ExitAppDialogListener;
import unnamed.LoginClickListener;
import unnamed.LoginEditorActionListener;
import unnamed.LoginTask;
import unnamed.RegisterClickListener;

public class LoginActivity extends BaseActivity implements LoginConstants{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_login);

		initComponents();
		
		UserLogin cachedLoginUser = LoginOffineService.getLastLoginUser();
		// The cached user prefills the form only when it has a non-empty login name. The password
		// field is never prefilled.
		if(cachedLoginUser != null && StringUtils.isNotEmpty(cachedLoginUser.getLoginName())){
			EditText corpCodeEditText = (EditText) findViewById(R.id.corp_code);
			EditText userNameEditText = (EditText) findViewById(R.id.username);
			corpCodeEditText.setText(cachedLoginUser.getCorpCode());
			userNameEditText.setText(cachedLoginUser.getLoginName());
		}
	}

	public void initComponents() {
		EditText userName = (EditText) findViewById(R.id.username);
		EditText corpCode = (EditText) findViewById(R.id.corp_code);
		EditText password = (EditText) findViewById(R.id.password);
		
		// All three fields share the same editor-action handling, each through its own listener
		// instance.
		userName.setOnEditorActionListener(new LoginEditorActionListener(this));
		corpCode.setOnEditorActionListener(new LoginEditorActionListener(this));
		password.setOnEditorActionListener(new LoginEditorActionListener(this));

		((Button) findViewById(R.id.login_btn)).setOnClickListener(new LoginClickListener(this));
		
		((Button) findViewById(R.id.register_btn)).setOnClickListener(new RegisterClickListener(this));
		
	}
	
	public static void attemptLogin(LoginActivity activity){
		//1. 获取输入框值，并且转化为md5加密码
		EditText corpCodeEditText = (EditText) activity.findViewById(R.id.corp_code);
		String corpCodeValue = corpCodeEditText.getText().toString();
		
		// The checks stop at the first empty field: it shows a message and takes focus, and no
		// login is started.
		if(StringUtils.isEmpty(corpCodeValue)){
			CommonUtil.showMsg(activity, "请输入公司ID");
			corpCodeEditText.requestFocus();
		}else{
			EditText userNameEditText = (EditText) activity.findViewById(R.id.username);
			String userNameValue = userNameEditText.getText().toString();
			
			if(StringUtils.isEmpty(userNameValue)){
				CommonUtil.showMsg(activity, "请输入用户名。");
				userNameEditText.requestFocus();
			}else{
				EditText passwordEditText = (EditText) activity.findViewById(R.id.password);
				String passwordValue = passwordEditText.getText().toString();
				
				if(StringUtils.isEmpty(passwordValue)){
					CommonUtil.showMsg(activity, "请输入密码");
					passwordEditText.requestFocus();
				}else{
					// From here on only this lowercase hex MD5 digest is used, never the typed
					// password, and LoginTask receives it.
					passwordValue = MD5Generator.getHexMD5(passwordValue).toLowerCase();
					
					//2.显示登陆进度条
					ProgressDialog loginProgress = new ProgressDialog(activity);
					loginProgress.setTitle("登录中");
					loginProgress.setMessage("登录中，请稍后...");
					// Not cancellable, so the user cannot dismiss the spinner by hand while the
					// task runs.
					loginProgress.setCancelable(false);
					loginProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					
					//3.执行登陆任务
					ServiceAsync.async(new LoginTask(activity, loginProgress, corpCodeValue, userNameValue, passwordValue));
					// The dialog is shown after the task is queued, and LoginTask holds this same
					// dialog instance.
					loginProgress.show();
				}
			}
		}
		
	}
	
	public static UserLogin login(String corpCode,String loginName,String password){
		UserLogin loginUser = ServiceManager.getLoginService().login(corpCode, loginName, password);
		
		// A non-null server result replaces the offline copy. A null result falls back to the
		// offline login with the same arguments, so null is returned only when both attempts give
		// nothing.
		if(loginUser != null){
			LoginOffineService.saveLoginUser(loginUser);
		}else{
			loginUser = LoginOffineService.login(corpCode, loginName, password);
		}
		
		return loginUser;
	}
	
	public static void openWelcome(LoginActivity activity){
		Intent loadWelcome = new Intent(activity, WelcomeActivity.class);
		// isLogin=true makes WelcomeActivity start its sync tasks directly instead of checking the
		// last login again.
		loadWelcome.putExtra("isLogin", true);
		activity.startActivity(loadWelcome);
		activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean actionProceeded = false;
		// Only the first back-key event opens the exit dialog and is consumed. Repeats from
		// holding the key, and all other keys, go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			showExitDialog();
			actionProceeded = true;
		}else{
			actionProceeded = super.onKeyDown(keyCode, event);
		}
		
		return actionProceeded;
	}
	
	public static void confirmExit(LoginActivity activity){
		activity.showExitDialog();
	}
	
	private void showExitDialog(){
		showAlertDialog(this,"您是否要退出", "确定",new ExitAppDialogListener(this));
	}
}
