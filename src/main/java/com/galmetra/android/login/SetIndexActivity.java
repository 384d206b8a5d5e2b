/*
 * Shows a settings screen with the logged-in user's company, user name and app version, and wires
 * buttons for a settings action and an update check. As a CheckUpdateActivity it inherits
 * checkAppUpdate and the application registration done in the parent's onCreate. showLogoutDialog
 * asks for confirmation before logging out.
 */
package com.galmetra.android.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.comp.Button;

import unnamed.CheckAppUpdateClickListener;
import unnamed.DismissSetIndexDialogListener;
import unnamed.LogoutDialogListener;
import unnamed.SetIndexActionClickListener;

public class SetIndexActivity extends CheckUpdateActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate requests the no-title window feature, which must happen before the
		// setContentView call below.
		super.onCreate(savedInstanceState);
		LayoutInflater factory = getLayoutInflater();
		View settingView = factory.inflate(R.layout.login_setting, null);
		setContentView(settingView);

		TextView company = (TextView) findViewById(R.id.user_company);
		TextView userName = (TextView) findViewById(R.id.user_name);
		TextView version = (TextView) findViewById(R.id.soft_ver);

		// displayed version text without its first character
		String sCurrentAppVersion = getResources().getString(
				R.string.version).substring(1);

		// Reads the static userLogin directly, so a login must have happened before this screen
		// opens.
		company.setText(ApplicationContext.userLogin.getCorpName());
		userName.setText(ApplicationContext.getUserName());
		version.setText(sCurrentAppVersion);
		initHomeBtn(this, R.id.set_index_menu);
		
		((Button) findViewById(R.id.set_index_action)).setOnClickListener(new SetIndexActionClickListener(this));
		
		((Button) findViewById(R.id.update_version_action)).setOnClickListener(new CheckAppUpdateClickListener(this));
	}
	
	public static void showLogoutDialog(SetIndexActivity activity){
		new AlertDialog.Builder(activity)
		.setTitle("您要注销吗？")
		.setPositiveButton("确定",new LogoutDialogListener(activity))
		.setNegativeButton("取消",new DismissSetIndexDialogListener(activity))
		.show();
	}
	
}
