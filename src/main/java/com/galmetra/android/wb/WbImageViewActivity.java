/*
 * Full-screen image viewer that attaches zoom-in, zoom-out, back, save and show/hide-controls
 * listeners, shows the app icon as a placeholder bitmap, then asks ImageCache to load the
 * "image_url" extra, handing the result to ImageLoadedCallback.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ZoomControls;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.comp.ImageZoomView;

import unnamed.ImageLoadedCallback;
import unnamed.ZoomControlsToggleListener;
import unnamed.SaveImageClickListener;
import unnamed.FinishActivityClickListener;
import unnamed.WbZoomInClickListener;
import unnamed.WbZoomOutClickListener;

/**
 * 显示大图的activity
 */
public class WbImageViewActivity extends BaseActivity {

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 布局
		this.setContentView(R.layout.wb_large_image_view);

		// 缩放控件
		final ZoomControls zoomControls = (ZoomControls) findViewById(R.id.pub_img_view_zoomControls);
		zoomControls.setOnZoomInClickListener(
				new WbZoomInClickListener(this, zoomControls) );
		
		zoomControls.setOnZoomOutClickListener(
				new WbZoomOutClickListener(this, zoomControls) );

		// 返回按钮支持
		findViewById(R.id.pub_img_view_back).setOnClickListener(
				new FinishActivityClickListener(this) );

		// 保存图片
		findViewById(R.id.pub_img_view_save).setOnClickListener(
				new SaveImageClickListener(this) );

		// 图片
		ImageZoomView imageZoom = (ImageZoomView) findViewById(R.id.pub_img_view_zoomImageView);
		imageZoom.setOnClickListener(new ZoomControlsToggleListener(this));
		// Placeholder shown until the loaded image arrives; the cast requires the icon drawable to
		// be a bitmap.
		imageZoom.setImage(((BitmapDrawable) getResources().getDrawable(
				R.drawable.icon)).getBitmap());

		ImageCache.loadImage(
				getIntent().getStringExtra("image_url"),
				new ImageLoadedCallback(this) );
	}

	/**
	 * 按一位小数比较浮点数
	 */
	public static int compareTenths(float v1, float v2) {
		// Both values are scaled by ten and truncated toward zero, so 1.25f and 1.29f both become
		// 12 and compare equal (0), and -0.05f and 0.05f both become 0.
		Integer v1i = (int) (v1 * 10);
		Integer v2i = (int) (v2 * 10);
		return v1i.compareTo(v2i);
	}
}
