/*
 * Builds a screen for composing a post: it inflates one layout, prefills the topic field from the
 * "topic_content" intent extra, and hands this activity to separate click and text listeners.
 * Those listeners reach back through the static validators and the getters for the view, image URI
 * and handler. Results from picker or viewer activities come back through onActivityResult, which
 * either clears the attached image or decodes a downscaled bitmap. The bitmap is then shown by a
 * runnable posted on the shared handler.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.ImageUtil;
import com.galmetra.android.wb.util.WbUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import unnamed.ClearTextClickListener;
import unnamed.CloseActivityClickListener;
import unnamed.MentionClickListener;
import unnamed.PickImageClickListener;
import unnamed.PublishClickListener;
import unnamed.ShowImageRunnable;
import unnamed.ViewImageClickListener;
import unnamed.WordCountWatcher;

public class WbNewContentActivity extends BaseActivity {

	/**
	 * Kept so the static validators and getContentView can look up child views after onCreate has
	 * run.
	 */
	private View contentView;
	
	/**
	 * Volatile, and set when the activity is constructed, so a URI exists before any result
	 * arrives; onActivityResult replaces it or sets it to null.
	 */
	private volatile Uri imageUri = WbUtil.generateWbImage();
	private TextWatcher textWatcher;
	/**
	 * Created when the activity is constructed; listeners get it through getHandler to post work.
	 */
	private Handler handler = new Handler();
	
	/**
	 * @see BaseActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.wb_new_content, null);
		setContentView(contentView);
		
		EditText wbText = (EditText) contentView.findViewById(R.id.wbContent);
		textWatcher = new WordCountWatcher(this);
		wbText.addTextChangedListener(textWatcher);
		contentView.findViewById(R.id.clear).setOnClickListener(new ClearTextClickListener(this));
		
		EditText topicText = (EditText) contentView.findViewById(R.id.wbTopic);
		String topicValue = getIntent().getStringExtra("topic_content");
		topicText.setText(topicValue);
		
		contentView.findViewById(R.id.btn_close).setOnClickListener(new CloseActivityClickListener(this));
		
		contentView.findViewById(R.id.mention).setOnClickListener(new MentionClickListener(this));
		contentView.findViewById(R.id.btn_new_content_commit).setOnClickListener(new PublishClickListener(this));
		
		findViewById(R.id.topic).setOnClickListener(new PickImageClickListener(this));
		((ImageView) findViewById(R.id.addedImage)).setOnClickListener(new ViewImageClickListener(this));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		
		// The image viewer returns here, and only a true DELETE_IMAGE extra hides the image and
		// drops the URI; a non-cancelled result with a null intent would fail at getBooleanExtra.
		if (WbNewImageView.IMAGE_VIEW_CODE == requestCode) {
			
			boolean isDelete = data.getBooleanExtra(WbNewImageView.DELETE_IMAGE, false);
			if (isDelete) {
				ImageView addedImage = (ImageView) findViewById(R.id.addedImage);
				addedImage.setImageBitmap(null);
				addedImage.setVisibility(View.GONE);
				imageUri = null;
			}
			return;
		}
		
		Bitmap bitmap = loadBitmap(requestCode, data);
		
		if (bitmap != null) {
			// Display is deferred by 1000 ms to a ShowImageRunnable instead of setting the bitmap
			// here.
			handler.postDelayed(new ShowImageRunnable(this, bitmap), 1000);
		}
	}
	
	private Bitmap loadBitmap(int requestCode, Intent data) {
		
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			// Code 100 regenerates the URI and code 200 takes it from the result intent; any other
			// code reuses the current imageUri, which is null after a delete.
			if (100 == requestCode) {
				imageUri = WbUtil.generateWbImage();
			} else if (200 == requestCode) {
				imageUri = data.getData();
			}

			inputStream = getContentResolver().openInputStream(imageUri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			Pair<Integer, Integer> widthAndHeight = new Pair<Integer, Integer>(150,
					150);
			// The sample size comes from ImageUtil for a 150 by 150 target, so the decoder reads a
			// reduced image rather than the full-size one.
			options.inSampleSize = ImageUtil.getBitmapFactorySampleSize(this,
					imageUri, widthAndHeight);
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		} catch (Exception e) {
			Log.w(WbNewContentActivity.class.getName(),
					"Exception happend when get bitmap for weibo content at creating!");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.w(WbNewContentActivity.class.getName(), e.getMessage());
				}
			}
		}

		return bitmap;
	}
	
	public static boolean validateContent(final WbNewContentActivity activity) {
		EditText wbText =  (EditText) activity.contentView.findViewById(R.id.wbContent);
		String content = wbText.getText().toString();
		// Only an empty string fails; whitespace-only text passes.
		boolean validateResult = content != null && content.length() != 0;
		if (!validateResult) {
			Toast.makeText(activity, "你得写点什么...", Toast.LENGTH_SHORT).show();
		}
		
		return validateResult;
		
	}
	
	public static boolean validateTopics(final WbNewContentActivity activity) {
		EditText topicsText =  (EditText) activity.contentView.findViewById(R.id.wbTopic);
		String topics = topicsText.getText().toString();
		// Both the ASCII comma and the full-width comma split topics, and StringTokenizer skips
		// empty tokens, so "a,,b，c" counts three topics.
		StringTokenizer tokenizer  = new StringTokenizer(topics, ",，", false);
		int count = 0;
		while (tokenizer.hasMoreTokens()) {
			// The count rises before the token is read, so a sixth topic fails before its length
			// is checked.
			if (++count > 5) {
				Toast.makeText(activity, "最多能有5个话题！", Toast.LENGTH_SHORT).show();
				return false;
			}
			
			String topic = tokenizer.nextToken();
			if (topic.length() > 10) {
				Toast.makeText(activity, "每个话题最多包含10个字符！", Toast.LENGTH_SHORT).show();
				return false;
			}
			
		}
		
		return true;
	}

	/**
	 * @return the contentView
	 */
	public View getContentView() {
		return contentView;
	}

	/**
	 * @return the imageUri
	 */
	public Uri getImageUri() {
		return imageUri;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}
	
}
