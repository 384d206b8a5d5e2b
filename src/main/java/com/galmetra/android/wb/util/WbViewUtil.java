/*
 * Fills one blog list-item view from a Blog and provides two small UI helpers: a short toast and a
 * preconfigured progress dialog. fillBlogItemView looks up each child view of the given parent by
 * id and writes the author avatar, name, formatted time, rich-text content, thumbnail, client
 * label and the forward and comment counts. For blogs of type "broadcast" or "comments" it also
 * fills the quoted-original section, and hides it for every other type.
 */
package com.galmetra.android.wb.util;

import com.galmetra.android.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.wb.domain.Blog;

/**
 * Description: 博客UI操作工具类
 */
public class WbViewUtil {

    /**
     * The parent must contain every id looked up below; a missing one gives a null view and a
     * NullPointerException when it is written to.
     */
    public static void fillBlogItemView(Activity activity, Blog blog, View parent) {
        // 用户头像
        ImageView avatar = (ImageView) parent.findViewById(R.id.user_icon);
        ImageCache.fillImageView(avatar, blog.getUserPic());

        // 用户姓名
        String uname = blog.getNickName();
        TextView unameView = (TextView) parent.findViewById(R.id.user_name);
        unameView.setText(uname);

        // 发布时间
        TextView time = (TextView) parent.findViewById(R.id.blog_time);
        String blogTime = DateUtils.formatDateSpace(blog.getCreateTime());
        time.setText(blogTime);

        TextView content = (TextView) parent.findViewById(R.id.blog_content);
        // Content is built as spans by WbUtil, so it is set as a SpannableStringBuilder rather
        // than plain text.
        SpannableStringBuilder builder = WbUtil.formatNameAndTopic(activity, blog, false);
        content.setText(builder);

        ImageView microImg = (ImageView) parent.findViewById(R.id.small_img);
        ImageCache.fillImageView(microImg, blog.getSmallPicture());

        // 终端
        TextView client = (TextView) parent.findViewById(R.id.blog_client);
        String clientType = blog.getClientType();

        client.setText(WbUtil.formatClient(clientType));

        // 转发数量
        TextView forwardCount = (TextView) parent.findViewById(R.id.blog_forward_count);
        // The empty-string concatenation turns the numeric count into text; passing a bare int to
        // setText would be read as a string resource id.
        forwardCount.setText("" + blog.getBroadcastCnt());

        // 评论数量
        TextView commentsCount = (TextView) parent.findViewById(R.id.blog_comments_count);
        commentsCount.setText("" + blog.getCommentsCnt());

        String blog_type = blog.getBlogType();

        // 引用的博客
        View refer = parent.findViewById(R.id.refer);
        // Literal-first equals keeps a null blog type from throwing; null falls through to the
        // hidden branch.
        if ("broadcast".equals(blog_type) || "comments".equals(blog_type)) {
            refer.setVisibility(View.VISIBLE);
            TextView referContent = (TextView) parent.findViewById(R.id.refer_content);
            Blog orgiginBlog = blog.getOrgiginBlog();
            // A quoting blog whose original is gone shows a fixed notice, and the quoted thumbnail
            // is left untouched.
            if (orgiginBlog == null)
                referContent.setText("原微博已被删除");
            else {
                // 富文本
                SpannableStringBuilder origBuilder =
                        WbUtil.formatNameAndTopic(activity, orgiginBlog, false);

                String origName = orgiginBlog.getNickName();
                String atUname = "";
                if (StringUtils.isNotBlank(origName)) {
                    // The nickname is HTML-encoded before being wrapped in markup so that
                    // characters such as < or & in a name show as text instead of being parsed by
                    // Html.fromHtml.
                    atUname = "<font color='blue'>@" + TextUtils.htmlEncode(origName) + "：</font> ";
                }
                // The blue "@name：" prefix is inserted at position 0 of the original's spans; a
                // blank nickname leaves atUname empty and adds no prefix.
                referContent.setText(origBuilder.insert(0, Html.fromHtml(atUname)));

                ImageView referImg = (ImageView) parent.findViewById(R.id.refer_img);
                ImageCache.fillImageView(referImg, orgiginBlog.getSmallPicture());
            }
        } else {
            refer.setVisibility(View.GONE);
        }
    }

    public static void showMsg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Returns an indeterminate spinner that the back key cannot dismiss; it is not shown here, so
     * the caller must call show() and later dismiss() it.
     */
    public static ProgressDialog getProgressDialog(Context context, String title, String msg) {

        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMax(100);
        pDialog.setTitle(title);
        pDialog.setMessage(msg);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return pDialog;
    }

}
