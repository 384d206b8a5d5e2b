/*
 * Shows the comments of one blog in a touch-driven list. loadData reads the blog id from the
 * hosting activity's intent and asks WbService for a page of comments. getView turns each loaded
 * Comment into a row with nickname, formatted time and content run through WbUtil. updateMainView
 * only reacts to a failed load.
 */
package com.galmetra.android.wb.ctrl;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.wb.domain.Comment;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.android.wb.util.WbViewUtil;

public class WbCommentController extends TouchListAdapter<Comment> {
	
	public WbCommentController(Activity activity, View mainView,
			int listViewResId) {
		super(activity, mainView, listViewResId);
	}

	@Override
	public int chechConstraint() {
		return 2;
	}

	@Override
	public Object loadData(boolean isRefresh) {
		Page<Comment> page = getDataPage(isRefresh);
		Intent intent = activity.getIntent();
		// The id comes from the "blog_id" extra, so the activity must be started with it; without
		// it getStringExtra yields null and that null is passed on to the service.
		String blogId = intent.getStringExtra("blog_id");
		return ServiceManager.getService(WbService.class).loadComments(blogId,
				page);
	}

	@Override
	public void updateMainView(Message msg) {
		// A null message and a null payload are both treated as a failed load and show a message;
		// a successful load needs no action here.
		if(msg == null || msg.obj == null) {
			WbViewUtil.showMsg(activity, "加载评论信息失败");
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// A row is inflated only when there is none to recycle; a recycled view is refilled
			// below with the comment at the current position.
			convertView = activity.getLayoutInflater().inflate(R.layout.wb_comment_item, null);
		}
		Comment comment = contents.get(position);
		((TextView)convertView.findViewById(R.id.name)).setText(comment.getNickName());
		((TextView)convertView.findViewById(R.id.datetime)).setText(DateUtils.formatDateSpace(comment.getCreateTime()));
		String content = comment.getContent();
		boolean staticLoad = true;
		SpannableStringBuilder sb = WbUtil.formatNameInContent(activity, content, staticLoad);
		((TextView)convertView.findViewById(R.id.content)).setText(sb);
		return convertView;
	}
}
