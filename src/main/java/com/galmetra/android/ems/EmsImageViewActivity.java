package com.galmetra.android.ems;

import com.galmetra.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.service.util.ServiceAsync;

import java.io.File;

import unnamed.ImageViewClickListener;
import unnamed.ImageLoadTask;
import unnamed.ZoomToggleClickListener;
import unnamed.CloseClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;

/**
 * 图片缩放查看页面。
 *
 */
public class EmsImageViewActivity extends BaseActivity {
	private String filePath;
	private String fileUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		filePath = intent.getStringExtra("file_path");
		fileUrl = intent.getStringExtra("file_url");

		setContentView(R.layout.ems_large_image_view);

		ZoomControls zoomControls = (ZoomControls) findViewById(R.id.ems_indeximageview_zoomcontrols);
		zoomControls.setOnZoomInClickListener(new ZoomInClickListener(this,zoomControls));
		zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(this,zoomControls));

		findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
		((ImageZoomView) findViewById(R.id.ems_indeximageview_img)).setOnClickListener(new ZoomToggleClickListener(this));
		findViewById(R.id.btn_reload).setOnClickListener(new ImageViewClickListener(this));

		// The first load keeps any local copy. reloadImage passes true so the copy is deleted
		// first.
		refreshImage(false);
	}

	public static String getFilePath(EmsImageViewActivity activity) {
		return activity.filePath;
	}
	
	public static String getFileUrl(EmsImageViewActivity activity) {
		return activity.fileUrl;
	}

	public static void reloadImage(EmsImageViewActivity activity) {
		activity.refreshImage(true);
	}

	/**
	 * A file that does not exist counts as a successful delete. If deletion fails, a toast is
	 * shown and no load is started.
	 */
	private void refreshImage(boolean isDeleteLocalFile) {
		boolean success = true;
		if (isDeleteLocalFile) {
			File file = new File(filePath);
			success = !file.exists() || file.delete();
		}
		if (!success) {
			Toast.makeText(this, "刷新图片失败。", Toast.LENGTH_SHORT).show();
		} else {
			ServiceAsync.async(new ImageLoadTask(this));
		}
	}

	/**
	 * Compares at one decimal place, truncating toward zero: 1.25 and 1.29 both become 12 and
	 * compare equal, and so do -0.05 and 0.05.
	 */
	public static int compareScaled(float source, float target) {
		Integer scaledSource = (int) (source * 10);
		Integer scaledTarget = (int) (target * 10);
		return scaledSource.compareTo(scaledTarget);
	}
}
