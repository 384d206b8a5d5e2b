/*
 * Routes the app after launch. Coming from LoginActivity it starts three background sync tasks;
 * otherwise it runs CheckLastLoginRunnable in the background. processUserLogin logs a stored user
 * in again online, or accepts it offline when there is no network, and reports each step to
 * WelcomeHandler. Each sync task reports back through markTaskDone, and INDEX is sent only once
 * all three have finished.
 */
package com.galmetra.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.login.ctrl.LoginConstants;
import com.galmetra.android.login.ctrl.LoginOffineService;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.service.util.ServiceAsync;

import unnamed.CheckLastLoginRunnable;
import unnamed.SyncCourseRunnable;
import unnamed.SyncExaminationRunnable;
import unnamed.SyncQsmRunnable;
import unnamed.WelcomeHandler;

public class WelcomeActivity extends BaseActivity implements LoginConstants {
	/**
	 * These three flags record which sync tasks have finished. markTaskDone sets them and clears
	 * them.
	 */
	private Boolean configLoaded = false;
	private Boolean menuLoaded = false;
	private Boolean syncLoaded = false;

	private final Handler handler = new WelcomeHandler(this);

	public static Handler getHandler(WelcomeActivity activity) {
		return activity.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_welcome);

		Intent intent = getIntent();
		Boolean fromLogin = intent.getBooleanExtra("isLogin", false);

		if (fromLogin) {
			startInitTasks();
		} else {
			ServiceAsync.async(new CheckLastLoginRunnable(this));
		}

	}

	public void processUserLogin(UserLogin userLogin) {

		// 1. 如果有网络，从服务端登入，没有网络，使用本地数据登入
		String corpCode = userLogin.getCorpCode();
		String loginName = userLogin.getLoginName();
		String password = userLogin.getPassword();
		// CHECK_NETWORK is sent before the network check itself, so the handler receives it on
		// both paths.
		handler.sendEmptyMessage(CHECK_NETWORK);

		// Without a network, the stored user is accepted as is and INDEX is sent without any
		// server call.
		if (!CommonUtil.CheckNetwork(application)) {
			// 2. 使用本地数据登陆
			ApplicationContext.setLoginUser(userLogin);
			handler.sendEmptyMessage(INDEX);
		} else {
			// 3. 从服务端登陆，并且更新本地登陆数据。
			handler.sendEmptyMessage(SUCCESS);
			handler.sendEmptyMessage(CHECK_USER);

			UserLogin tmpUserLogin = ServiceManager.getLoginService().login(
					corpCode, loginName, password);

			// A null server answer, or any status other than LS_PASS, sends LOGIN. Only a pass
			// saves the new user offline, makes it current and sends LOGIN_SUCESS.
			if (tmpUserLogin == null) {
				handler.sendEmptyMessage(LOGIN);
			} else {
				if (tmpUserLogin.getLoginStatus().equals(LS_PASS)) {
					LoginOffineService.saveLoginUser(tmpUserLogin);
					ApplicationContext.setLoginUser(tmpUserLogin);
					handler.sendEmptyMessage(LOGIN_SUCESS);
				} else {
					handler.sendEmptyMessage(LOGIN);
				}
			}
		}
	}

	public static void openIndex(WelcomeActivity activity) {
		Intent menuIndex = new Intent(activity, IndexActivity.class);
		activity.startActivity(menuIndex);
		activity.finish();
	}

	public static void openLogin(WelcomeActivity activity) {
		activity.startActivity(LoginActivity.class);
		activity.finish();
	}

	public static void loadInitData(WelcomeActivity activity) {
		activity.startInitTasks();
	}
	
	private void startInitTasks() {
		// The three tasks are queued one after another, and markTaskDone does not depend on the
		// order in which they finish.
		ServiceAsync.async(new SyncCourseRunnable(this));
		ServiceAsync.async(new SyncExaminationRunnable(this));
		ServiceAsync.async(new SyncQsmRunnable(this));
	}

	public static void markTaskDone(WelcomeActivity activity, int taskId) {
		if (taskId == SYNC_ELS_FINISH) {
			activity.configLoaded = true;
		}

		if (taskId == SYNC_EMS_FINISH) {
			activity.menuLoaded = true;
		}

		if (taskId == SYNC_QSM_FINISH) {
			activity.syncLoaded = true;
		}

		// Example: if the EMS and QSM tasks finish first, configLoaded is still false, so nothing
		// is sent until the ELS task finishes too. INDEX is then sent once and all flags are
		// cleared, so a repeated finish message on its own cannot send it again. Task ids other
		// than the three set no flag.
		if (activity.configLoaded && activity.menuLoaded && activity.syncLoaded) {
			activity.handler.sendEmptyMessage(INDEX);
			activity.configLoaded = false;
			activity.menuLoaded = false;
			activity.syncLoaded = false;
		}
	}
}
