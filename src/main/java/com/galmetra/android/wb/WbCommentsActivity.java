/*
 * Shows a list of comments. onCreate inflates the layout, attaches the back and reply buttons to
 * listener classes, and builds a WbCommentController that serves as the TouchListView's adapter
 * before asking it to load data. Those listeners reach the controller through the static
 * getCommentController.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.os.Bundle;
import android.view.View;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.wb.ctrl.WbCommentController;

import unnamed.WbCommentItemClickListener;
import unnamed.WbCommentsBackListener;
import unnamed.WbCommentsReplyListener;

public class WbCommentsActivity extends BaseActivity {

	private WbCommentController commentController;

	private View layoutView;

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 使用布局文件
		layoutView = getLayoutInflater().inflate(
				R.layout.wb_comments, null);
		this.setContentView(layoutView);

		// 返回
		findViewById(R.id.pub_inc_share_header_simple_menu_back).setOnClickListener(new WbCommentsBackListener(this));
		// 回复一条评论
		findViewById(R.id.pub_inc_share_header_simple_menu_submit).setOnClickListener(
				new WbCommentsReplyListener(this));

		// The controller is given the inflated view and the list's id. It must exist before
		// setAdapter below, because the same object becomes the adapter.
		commentController = new WbCommentController(this, layoutView,
				R.id.pub_inc_share_comments_container);

		TouchListView listView = (TouchListView) findViewById(R.id.pub_inc_share_comments_container);
		listView.setAdapter(commentController);
		listView.setOnItemClickListener(new WbCommentItemClickListener(this));

		// 初始化数据
		commentController.updateData(true);
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static WbCommentController getCommentController(
			WbCommentsActivity activity) {
		return activity.commentController;
	}
}
