/*
 * Shows a full-screen preview of an image whose URI string arrives in the IMAGE_URL intent extra,
 * then wires the keep and delete buttons to their listeners. The bitmap is decoded downsampled,
 * using a sample size that ImageUtil computes from the image and the screen size, so that a large
 * photo need not be loaded at full resolution.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.widget.ImageView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.ImageUtil;
import com.galmetra.android.wb.util.WbViewUtil;

import java.io.InputStream;

import unnamed.DeleteImageClickListener;
import unnamed.KeepImageClickListener;

public class WbNewImageView extends BaseActivity {

	public static final int IMAGE_VIEW_CODE = 300;
	public static final String IMAGE_URL = "image_url";
	public static final String DELETE_IMAGE = "delete";

	/**
	 * @see BaseActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wb_post_image_view);

		Intent intent = getIntent();
		InputStream inputStream = null;
		try {
			String urlText = intent.getStringExtra(IMAGE_URL);
			// The options carry only inSampleSize: with a value of 2, a 2000x1500 image decodes to
			// 1000x750. BitmapFactory treats values below 1 as 1.
			BitmapFactory.Options options = new BitmapFactory.Options();
			Display defaultDisplay = getWindowManager().getDefaultDisplay();
			
			int height = defaultDisplay.getHeight();
			int width = defaultDisplay.getWidth();
			// The screen size in pixels is the target size, given as width first and then height.
			Pair<Integer, Integer> showSize = new Pair<Integer, Integer>(width,
					height);
			options.inSampleSize = ImageUtil.getBitmapFactorySampleSize(this,
					urlText, showSize);

			Uri imageUri = Uri.parse(urlText);
			// The content resolver opens content:, file: and android.resource: URIs, so the extra
			// can point to gallery items as well as local files.
			inputStream = getContentResolver().openInputStream(imageUri);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null,
					options);
			ImageView imageView = (ImageView) findViewById(R.id.preview_image);
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			Log.e(WbNewImageView.class.getName(),
					"Read Image failed:" + e.getMessage());
			WbViewUtil.showMsg(this, "读取图片失败！");
		} finally {
			// The close sits in its own try so that a failure while closing is only logged and
			// cannot escape onCreate.
			try {
				inputStream.close();
			} catch (Exception e) {
				Log.e(WbNewImageView.class.getName(),
						"close imge stream failed:" + e.getMessage());
			}
		}

		// The buttons are bound after the try block, so they work even when the image could not be
		// read.
		findViewById(R.id.btn_keep).setOnClickListener(
				new KeepImageClickListener(this));
		findViewById(R.id.btn_delete).setOnClickListener(
				new DeleteImageClickListener(this));
	}
}
