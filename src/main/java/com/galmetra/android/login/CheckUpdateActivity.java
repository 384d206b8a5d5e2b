/*
 * Asks the login service for the newest Android-phone app version and compares it segment by
 * segment with the version string in the app's resources. It posts the result to
 * CheckUpdateHandler as message 1 carrying the newer AppVersion, 2 when the remote version is not
 * newer, or 3 when none is returned. showUpdateDialog offers a download button and an optional
 * cancel button.
 */
package com.galmetra.android.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.Constants;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.login.domain.AppVersion;

import unnamed.CheckUpdateHandler;
import unnamed.DismissCheckUpdateListener;

public class CheckUpdateActivity extends BaseActivity{
	
	public ApplicationContext application;
	
	private Handler updateHandler = new CheckUpdateHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content view is set, and subclasses
		// such as SetIndexActivity set theirs only after this method returns.
		super.onCreate(savedInstanceState);
		//去除activity的title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		application = (ApplicationContext) getApplicationContext();
		application.registActivity(this);
	}
	
	public void checkAppUpdate(){
		AppVersion lastAppVersion = ServiceManager.getLoginService()
				.getLatestAppVersion(Constants.TerminalType.ANDROIDPHONE
						.toString().toLowerCase());

		if (lastAppVersion != null) {
			String sLastAppVersion = lastAppVersion.getVersion();
			String sCurrentAppVersion = getResources().getString(
					R.string.version).substring(1);
			// 逐段比较版本号, 缺少的段按0计
			String[] lastAppVersionParts = sLastAppVersion.split("\\.");
			String[] currentAppVersionParts = sCurrentAppVersion.split("\\.");
			// The loop stops at the first differing segment, and a missing segment counts as 0.
			// For example, remote 1.2.1 against current 1.2 compares 1=1, then 2=2, then 1 against
			// the padded 0, giving a positive result. A non-numeric segment makes Long.parseLong
			// throw NumberFormatException.
			int compared = 0;
			for (int i = 0; compared == 0
					&& i < Math.max(lastAppVersionParts.length, currentAppVersionParts.length); i++) {
				Long lastAppVersionL = i < lastAppVersionParts.length ? Long.parseLong(lastAppVersionParts[i]) : 0L;
				Long currentAppVersionL = i < currentAppVersionParts.length ? Long.parseLong(currentAppVersionParts[i]) : 0L;
				compared = lastAppVersionL.compareTo(currentAppVersionL);
			}

			// An equal or older remote version means no update. For example, 1.2 against 1.10
			// compares 2 with 10 and gives a negative result.
			if (compared <= 0) {
				updateHandler.sendEmptyMessage(2);
			} else {
				Message msg = updateHandler.obtainMessage(1,lastAppVersion);
				updateHandler.sendMessage(msg);
				
			}
		} else {
			updateHandler.sendEmptyMessage(3);
		}
	}

	public static void showUpdateDialog(CheckUpdateActivity activity, String title,
			String dlBtnLabel, String cancelBtnLabel, 
			DialogInterface.OnClickListener dlBtnListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setPositiveButton(dlBtnLabel, dlBtnListener);
		// A null or empty cancel label leaves the dialog with only the download button.
		if (StringUtils.isNotEmpty(cancelBtnLabel)){
			builder.setNegativeButton(cancelBtnLabel, new DismissCheckUpdateListener(activity));
		}
		builder.show();
	}
}
