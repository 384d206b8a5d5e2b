/*
 * Shows a user profile screen by inflating one layout and wiring the close, home and refresh
 * buttons to listeners that receive this activity. A controller is then built over the inflated
 * view and filled at once by updateData; listeners reach it through getProfileController.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.os.Bundle;
import android.view.View;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.wb.ctrl.WbProfileController;

import unnamed.UserProfileCloseClickListener;
import unnamed.UserProfileHomeClickListener;
import unnamed.UserProfileRefreshClickListener;

/**
 * Wb User Profile Main  Page  View.
 */
public class WbUserProfileActivity extends BaseActivity {

	/**
	 * Null until onCreate has run, so getProfileController returns null before then.
	 */
	private WbProfileController profileController;

	/**
	 * @see BaseActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View contentView = getLayoutInflater().inflate(
				R.layout.wb_other_profile, null);
		setContentView(contentView);
		
		View  closeButton = findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new UserProfileCloseClickListener(this));
		
		View  homeButton = findViewById(R.id.btn_profile_home);
		homeButton.setOnClickListener(new UserProfileHomeClickListener(this));
		
		View  refreshButton = findViewById(R.id.btn_profile_refresh);
		refreshButton.setOnClickListener(new UserProfileRefreshClickListener(this));
		
		// Built after the buttons are wired, from the same inflated view that the listeners'
		// buttons belong to.
		profileController = new WbProfileController(this, contentView);
		profileController.updateData();
		
	}

	/**
	 * @return the profileController
	 */
	public WbProfileController getProfileController() {
		return profileController;
	}

}
