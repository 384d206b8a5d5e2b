/*
 * Shows the user's course downloads in a list, with an edit mode for selecting and deleting
 * entries and two grouped toggle buttons, the second labelled with the count of downloaded scos.
 * Listener classes receive this activity and use the static accessors for the shared state: the
 * list adapter, the edit-mode flag and the downloadAllowed flag. updateStorageInfo reports offline
 * video space against free storage. checkDownLoadSco grants downloads directly on Wi-Fi and
 * otherwise asks the user to confirm.
 */
package com.galmetra.android.els;

import com.galmetra.android.R;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TbcToggleButton.ButtonGroup;
import com.galmetra.android.els.ctrl.ElsDownloaderAdapter;
import com.galmetra.android.els.ctrl.ElsOfflineService;

import unnamed.DeleteSelectedClickListener;
import unnamed.SelectAllCheckedListener;
import unnamed.EditModeClickListener;
import unnamed.DownloadModeOnClickListener;
import unnamed.DownloadModeOffClickListener;
import unnamed.ConfirmDialogClickListener;

public class ElsDownloaderActivity extends BaseActivity {

	private ElsDownloaderAdapter adapter;
	private boolean editMode = false;
	/**
	 * Boxed so checkDownLoadSco can return it directly; it becomes true on Wi-Fi or through
	 * setDownloadAllowed.
	 */
	private Boolean downloadAllowed = false;

	public static void setEditMode(ElsDownloaderActivity activity, boolean editMode) {
		activity.editMode = editMode;
	}

	public static boolean isEditMode(ElsDownloaderActivity activity) {
		return activity.editMode;
	}

	public static ElsDownloaderAdapter getAdapter(ElsDownloaderActivity activity) {
		return activity.adapter;
	}

	public static void setDownloadAllowed(ElsDownloaderActivity activity, Boolean downloadAllowed) {
		activity.downloadAllowed = downloadAllowed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.els_course_downloader);
		this.adapter = new ElsDownloaderAdapter(this);

		ListView contentView = (ListView) findViewById(R.id.downloader_content);
		contentView.setAdapter(this.adapter);

		TextView editorBtn = (TextView) findViewById(R.id.downloader_operate_edit);
		final CheckBox cbSelectAll = (CheckBox) findViewById(R.id.downloader_select_all);
		final TextView deleteBtn = (TextView) findViewById(R.id.downloader_operate_delete);

		deleteBtn.setOnClickListener( new DeleteSelectedClickListener( this, cbSelectAll ) );

		cbSelectAll.setOnCheckedChangeListener( new SelectAllCheckedListener( this ) );

		editorBtn.setOnClickListener( new EditModeClickListener( this, editorBtn, deleteBtn ) );

		// One group is shared by both toggles so they act together as a pair.
		ButtonGroup group = new ButtonGroup();
		TbcToggleButton tbOnline = (TbcToggleButton) findViewById(R.id.downloader_online_enabled);
		TbcToggleButton tbOffline = (TbcToggleButton) findViewById(R.id.downloader_online_disabled);
		tbOnline.setButtonGroup(group);
		tbOffline.setButtonGroup(group);
		int number = ElsOfflineService.countDownloadScos(ApplicationContext.getLoginUserId(), false);
		// The count is inserted into the els_downloaded string resource as its format argument.
		tbOffline.setText(getResources().getString(R.string.els_downloaded, number));
		tbOnline.setOnClickListener( new DownloadModeOnClickListener( this, tbOnline ) );
		tbOffline.setOnClickListener( new DownloadModeOffClickListener( this, tbOffline ) );
		// The first toggle is switched on when the screen opens.
		tbOnline.toggle(true, true);
	}

	public static void updateStorageInfo(ElsDownloaderActivity activity) {
		// Both sizes are converted to MB by CommonUtil and inserted into the sd_card_capacity
		// string, total offline video size first and available space second.
		Float total = CommonUtil.scaleSpaceSizeWihtMBUnit(ElsOfflineService.sumOfflineVedioSize(ApplicationContext.getLoginUserId()));
		Float available = CommonUtil.scaleSpaceSizeWihtMBUnit( CommonUtil.getAvaliableStorageSpace() );
		TextView spaceInfo = (TextView) activity.findViewById(R.id.downloader_space_info);
		spaceInfo.setText(activity.getResources().getString(R.string.sd_card_capacity, total, available));
	}

	public Boolean checkDownLoadSco() {
		// On Wi-Fi permission is granted at once. Otherwise a confirmation dialog is shown and the
		// flag is returned as it stands at that moment; the dialog's listener receives this
		// activity.
		if (!CommonUtil.isWifi(getApplicationContext())) {
			showAlertDialog(
					this,
                    "您当前使用的不是WIFI网络，下载课程时需要比较多的流量，请问你确定要下载么？", "确定",
                    new ConfirmDialogClickListener( this ) );
		} else {
			this.downloadAllowed = true;
		}
		return this.downloadAllowed;
	}

}
