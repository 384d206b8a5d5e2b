/*
 * Shows one post passed as JSON in the "blog" intent extra: its author, text, forward and comment
 * counts, time, client, image and collect label, plus an original-post section for "broadcast" and
 * "comments" posts. onCreate attaches the click listeners and renders the intent copy at once.
 * onResume then submits a WbLoadBlogTask through ServiceAsync with the post's id, and bindBlog
 * lets other code re-render from a fresher copy. The post, handler and progress dialog live in
 * instance fields that static accessors expose, each taking the activity as its first argument, so
 * listener and task classes can read or replace them. The blog field must be set in onCreate
 * before onResume reads its id.
 */
package com.galmetra.android.wb;

import com.galmetra.android.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.util.WbUtil;
import com.galmetra.service.util.ServiceAsync;

import unnamed.WbDetailHandler;
import unnamed.WbDetailImageClickListener;
import unnamed.WbDetailForwardListener;
import unnamed.WbDetailCommentsClickListener;
import unnamed.WbDetailImageViewListener;
import unnamed.WbDetailIndexListener;
import unnamed.WbDetailGotoIndexListener;
import unnamed.WbDetailUserProfileListener;
import unnamed.WbDetailAuthorProfileListener;
import unnamed.WbDetailCollectListener;
import unnamed.WbDetailCommentClickListener;
import unnamed.WbDetailForwardClickListener;
import unnamed.WbDetailRefreshListener;
import unnamed.WbLoadBlogTask;
import unnamed.WbDetailOriginForwardListener;
import unnamed.WbDetailOriginCommentsListener;

/**
 * 一条记录详细页面
 */
public class WbDetailActivity extends BaseActivity {

	/**
	 * Post currently on screen, set from the intent in onCreate or replaced through setBlog;
	 * loadBlog reads its id, so it must be non-null by the time onResume runs.
	 */
	private Blog blog;
	/**
	 * Created once in onCreate and only readable through getHandler; there is no setter.
	 */
	private Handler handler;
	/**
	 * Only stored through setProgressDialog; this class never creates or dismisses the dialog
	 * itself.
	 */
	private ProgressDialog progressDialog;

	/**
	 *  显示进度条
	 * @param activity
	 * @param context
	 * @param title
	 * @param message
	 * @return
	 */
	public static ProgressDialog openProgressDialog(WbDetailActivity activity, Context context,
			String title, String message) {
		// Returns whatever the activity's showProgressDialog returns without keeping it; callers
		// that need it later must store it with setProgressDialog.
		return activity.showProgressDialog(context, title, message);
	}

	public static Blog getBlog(WbDetailActivity activity) {
		return activity.blog;
	}
	public static void setBlog(WbDetailActivity activity, Blog blog) {
		activity.blog = blog;
	}
	public static Handler getHandler(WbDetailActivity activity) {
		return activity.handler;
	}
	public static void setProgressDialog(WbDetailActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}
	public static ProgressDialog getProgressDialog(WbDetailActivity activity) {
		return activity.progressDialog;
	}
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		setContentView(R.layout.wb_content_detail);

		// Created before any listener is attached or data is loaded, so anything triggered
		// afterwards can reach it through getHandler.
		handler = new WbDetailHandler(this);
		
		// 返回首页
		findViewById(R.id.pub_inc_share_header_simple_menu_back).setOnClickListener(
				new WbDetailIndexListener(this));

		// 微博发帖人头像click listener
		findViewById(R.id.pub_inc_share_detail_user_pic).setOnClickListener(
				new WbDetailGotoIndexListener(this) );
		// 微博发帖人名称
		findViewById(R.id.pub_inc_share_detail_name).setOnClickListener(
				new WbDetailAuthorProfileListener(this) );

		// 转发
		((TbcToggleButton) findViewById(R.id.pub_inc_share_detail_bc_btn)).setOnClickListener(
				new WbDetailForwardListener(this) );

		// 评论
		((TbcToggleButton) findViewById(R.id.pub_inc_share_detail_comments_btn)).setOnClickListener(
				new WbDetailCommentsClickListener(this) );

		// 大图显示
		((ImageView) findViewById(R.id.pub_inc_share_detail_small_image)).setOnClickListener(
				new WbDetailImageViewListener(this) );

		// 转发原微博
		((TbcToggleButton) findViewById(R.id.pub_inc_share_detail_origin_bc_btn))
				.setOnClickListener(
				new WbDetailOriginForwardListener(this) );

		// 评论原微博
		((TbcToggleButton) findViewById(R.id.pub_inc_share_detail_origin_comments_btn))
				.setOnClickListener(
				new WbDetailOriginCommentsListener(this));

		//原微博大图显示
		findViewById(R.id.pub_inc_share_origin_detail_small_image)
				.setOnClickListener(new WbDetailImageClickListener(this));

		//底部刷新
		findViewById(R.id.pub_inc_share_detail_menu_refresh)
				.setOnClickListener(new WbDetailRefreshListener(this) );

		// 底部-转发
		findViewById(R.id.pub_inc_share_detail_forward).setOnClickListener(
				new WbDetailForwardClickListener(this) );

		// 底部-评论当前微博
		findViewById(R.id.pub_inc_share_detail_comment).setOnClickListener(
				new WbDetailCommentClickListener(this) );

		// 底部-收藏
		findViewById(R.id.pub_inc_share_detail_share)     
				.setOnClickListener(new WbDetailCollectListener(this) );

		// fillViews and loadBlog both dereference the parsed post, so the intent must carry a
		// "blog" extra that parses into a Blog.
		String data = getIntent().getStringExtra("blog");
		blog = (Blog) JsonUtil.toObject(data, Blog.class);

		// 加载数据
		fillViews(blog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, including the first one right after onCreate: the screen first
		// shows the intent copy, then reloads the post by id, and it reloads again on each return
		// from another screen.
		loadBlog();

	}

	/**
	 * Static entry point that lets other classes trigger the same reload that onResume performs.
	 */
	public static void refresh(WbDetailActivity activity) {
		activity.loadBlog();
	}
	private void loadBlog() {
		String blogId = blog.getBlogId();
		// Only the id is handed over; what happens with the loaded post is decided inside
		// WbLoadBlogTask, not here.
		ServiceAsync.execute(
				new WbLoadBlogTask(this, blogId) );
	}


	/**
	 * Re-renders the views from the given post but leaves the blog field unchanged; callers that
	 * want later reloads to use the new copy must also call setBlog.
	 */
	public static void bindBlog(WbDetailActivity activity, Blog blog) {
		activity.fillViews(blog);
	}

	/**
	 * 填充微博详情
	 * 
	 * @param blog
	 */
	private void fillViews(Blog blog) {
		ImageView userImageView = (ImageView) findViewById(R.id.pub_inc_share_detail_user_pic);
		ImageCache.fillImageView(userImageView, blog.getUserPic());

		// 创建者?
		TextView nameView = (TextView) findViewById(R.id.pub_inc_share_detail_name);
		nameView.setText(blog.getNickName());
		// The author's name keeps its compound drawables from the layout unless the logged-in user
		// created the post, in which case all four are cleared.
		if (ApplicationContext.getLoginUserId() == blog.getCreateBy()) {
			nameView.setCompoundDrawables(null, null, null, null);
		}

		// 微博内容
		TextView summaryView = (TextView) findViewById(R.id.pub_inc_share_detail_summary);
		summaryView.setText(WbUtil.formatNameAndTopic(this, blog, true));
		// Without a movement method, the clickable spans in the formatted text would not respond
		// to taps.
		summaryView.setMovementMethod(LinkMovementMethod.getInstance());

		// 转发
		TbcToggleButton bcBtn = (TbcToggleButton) findViewById(R.id.pub_inc_share_detail_bc_btn);
		Long bcCnt = blog.getBroadcastCnt();
		// A missing count is shown as zero: null gives "0", 12 gives "12".
		bcBtn.setText((bcCnt == null ? Long.valueOf(0L) : bcCnt).toString());

		// 评论
		TbcToggleButton cnsBtn = (TbcToggleButton) findViewById(R.id.pub_inc_share_detail_comments_btn);
		Long cCnt = blog.getCommentsCnt();
		cnsBtn.setText((cCnt == null ? Long.valueOf(0L) : cCnt).toString());

		// 发帖信息，时间和客户端
		((TextView) findViewById(R.id.pub_inc_share_detail_time)).setText(
				DateUtils.formatDateSpace(blog.getCreateTime()));
		((TextView) findViewById(R.id.pub_inc_share_detail_from)).setText(
				WbUtil.formatClient(
						blog.getClientType()));

		// 大图-图片
		ImageView smallImageView = (ImageView) findViewById(R.id.pub_inc_share_detail_small_image);
		ImageCache.fillImageView(smallImageView, blog.getSmallPicture());

		//加载收藏状态
		updateCollectButton(blog);	
		
		String blogType = blog.getBlogType();
		View originContainer = findViewById(R.id.pub_inc_share_detail_origin_container);
		// 非转发或者是评论:不需要显示原微博区域
		if (!"broadcast".equals(blogType) && !"comments".equals(blogType)) {
			// Any other type, including null, hides the whole original-post area, because equals
			// on a string literal is false for null.
			originContainer.setVisibility(View.GONE);
		} 
		// 显示原创微博区域
		else {
			originContainer.setVisibility(View.VISIBLE);

			Blog originBlog = blog.getOrgiginBlog();

			TextView originSummaryView = (TextView) findViewById(R.id.pub_inc_share_detail_origin_summary);

			TbcToggleButton orginBcBtn = (TbcToggleButton) findViewById(R.id.pub_inc_share_detail_origin_bc_btn);

			TbcToggleButton originCnsBtn = (TbcToggleButton) findViewById(R.id.pub_inc_share_detail_origin_comments_btn);
			// A forward or comment whose original is gone shows a notice and hides both original
			// count buttons.
			if (originBlog == null) {
				originSummaryView.setText("原微博已被删除");
				orginBcBtn.setVisibility(View.GONE);
				originCnsBtn.setVisibility(View.GONE);
			} else {
				// 原创微博内容
				SpannableStringBuilder ssb = WbUtil.formatNameAndTopic(this, originBlog, true);
				String originNickName = originBlog.getNickName();
				// For the nickname Tom the prefix becomes a blue "@Tom：" followed by a space;
				// htmlEncode escapes characters such as < and & so a nickname cannot add markup,
				// and a blank nickname gives an empty prefix.
				String prefix = (StringUtils.isNotBlank(originNickName)) ? "<font color='blue'>@"
						+ TextUtils.htmlEncode(originNickName) + "：</font> "
						: "";
				// insert mutates the builder and returns it, putting the styled prefix in front of
				// the formatted original text.
				originSummaryView.setText(ssb.insert(0, Html.fromHtml(prefix)));
				// Tapping the original text opens the listener bound to the original post, not to
				// the post shown above it.
				originSummaryView.setOnClickListener(new WbDetailUserProfileListener(this, originBlog));
				originSummaryView.setMovementMethod(LinkMovementMethod.getInstance());

				// 转发
				Long obcCnt = originBlog.getBroadcastCnt();
				orginBcBtn.setText((obcCnt == null ? Long.valueOf(0L) : obcCnt).toString());

				// 评论
				Long oCnt = originBlog.getCommentsCnt();
				originCnsBtn.setText((oCnt == null ? Long.valueOf(0L) : oCnt).toString());

				// 大图-图片
				ImageView oSmallImageView = (ImageView) findViewById(R.id.pub_inc_share_origin_detail_small_image);
				ImageCache.fillImageView(oSmallImageView,
						originBlog.getSmallPicture());
			}
		}

	}

	/**
	 * Static wrapper so other code can refresh only the collect label after the collected state
	 * changes, without re-rendering the whole page.
	 */
	public static void updateCollectState(WbDetailActivity activity, Blog blog) {
		activity.updateCollectButton(blog);
	}

	/**
	 * 更新收藏按钮
	 * 
	 * @param blog
	 */
	private void updateCollectButton(Blog blog) {
		TextView share = (TextView) findViewById(R.id.pub_inc_share_detail_share);
		// A collected post offers the uncollect label and any other post offers the collect label,
		// so the button always names the action a tap would perform.
		if (blog.isColleted()) {
			share.setText(R.string.wb_uncollect);
		} else {
			share.setText(R.string.wb_collect);
		}
	}

	
}
