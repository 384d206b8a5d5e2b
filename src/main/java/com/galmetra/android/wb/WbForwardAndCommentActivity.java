/*
 * Screen for forwarding or commenting on a blog post. onCreate reads the operation type from the
 * opt_type extra and the post from the JSON blog extra, relabels the title and submit button for
 * comments, fills the text box for forwards, and hands the buttons and text box to listener
 * classes. Those listeners reach the private state through the static accessors, and
 * validateContent checks the text before submitting.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.wb.domain.Blog;

import unnamed.WbForwardToggleImageListener;
import unnamed.WbForwardCloseListener;
import unnamed.WbForwardClearTextListener;
import unnamed.WbForwardTextWatcher;
import unnamed.WbForwardSubmitListener;

/**
 * 转发
 */
public class WbForwardAndCommentActivity extends BaseActivity {

	// 转发或者评论
	private String opType;

	private Blog blog;

	private TextWatcher textWatcher;

	/**
	 * Starts true; listeners change it through setCanSubmit and read it through getCanSubmit.
	 */
	private boolean canSubmit = true;

	/**
	 * Created during construction, so it posts to the thread that built the activity.
	 */
	public final Handler handler = new Handler();

	/**
	 * 显示进度条
	 * @param activity
	 * @param context
	 * @param title
	 * @param message
	 * @return
	 */
	public static ProgressDialog openProgressDialog(
			WbForwardAndCommentActivity activity, Context context, String title,
			String message) {
		return activity.showProgressDialog(context, title, message);
	}

	/**
	 * 设置是否可提交
	 * @param activity
	 * @param canSubmit
	 */
	public static void setCanSubmit(WbForwardAndCommentActivity activity, boolean canSubmit) {
		activity.canSubmit = canSubmit;
	}
	public static boolean getCanSubmit(WbForwardAndCommentActivity activity) {
		return activity.canSubmit;
	}
	public static String getOpType(WbForwardAndCommentActivity activity) {
		return activity.opType;
	}
	public static Blog getBlog(WbForwardAndCommentActivity activity) {
		return activity.blog;
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//布局
		setContentView(R.layout.wb_forward_comment);

		Intent intent = getIntent();
		// 转发
		opType = intent.getStringExtra("opt_type");

		// When opt_type is forward, this must yield a non-null Blog, because the prefill check
		// below calls getOrgiginBlog on it.
		blog = (Blog) JsonUtil.toObject(intent.getStringExtra("blog"), Blog.class);

		// 如果是评论
		if ("comment".equalsIgnoreCase(opType)) {
			// 标题
			((TextView) findViewById(R.id.pub_inc_share_forward_and_comment_title))
					.setText(R.string.wb_comment);
			// 按钮
			((TextView) findViewById(R.id.pub_inc_share_forward_and_comment_submit)).setText(
					R.string.wb_comment);
		}

		// 表情按钮
		findViewById(R.id.pub_inc_share_forward_and_comment_toggle_emotion_menu)
				.setOnClickListener(new WbForwardToggleImageListener(this));

		// 内容
		EditText contentEditText = (EditText) findViewById(R.id.pub_inc_share_forward_and_comment_content_txt);
		
		// 计算字数
		textWatcher = new WbForwardTextWatcher(this);
		// The watcher is attached before the prefill, so prefilled text also passes through it.
		contentEditText.addTextChangedListener(textWatcher);

		// 填充内容
		if ("forward".equals(opType) && blog.getOrgiginBlog() != null) {
			contentEditText.setText(" //" + blog.getContent());
			// Offset 1 puts the cursor after the leading space and before //, so typed text goes
			// ahead of the quote; for content abc the field reads " //abc" with the cursor between
			// the space and //.
			Selection.setSelection(contentEditText.getText(), 1);
		}

		// 光标聚焦
		contentEditText.requestFocus();
		
		// 清空按钮
		findViewById(R.id.pub_inc_share_forward_and_comment_clear_text)
				.setOnClickListener(new WbForwardClearTextListener(this));

		// 取消
		findViewById(R.id.pub_inc_share_header_simple_menu_back)
				.setOnClickListener(new WbForwardCloseListener(this));

		// 提交
		findViewById(R.id.pub_inc_share_header_simple_menu_submit)
				.setOnClickListener(new WbForwardSubmitListener(this));

	}

	/**
	 * 校验
	 * @param activity
	 * @return
	 */
	public static boolean validateContent(WbForwardAndCommentActivity activity) {
		EditText editText = (EditText) activity
				.findViewById(R.id.pub_inc_share_forward_and_comment_content_txt);

		// Text made only of spaces has a nonzero length and passes this check.
		String content = editText.getText().toString();
		if (content == null || content.length() == 0) {
			Toast.makeText(activity, "你得写点什么...", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

}
