/*
 * Shows one question with its answers. onCreate takes the company code, user id and name from
 * ApplicationContext, then fetches the question and its answers for the "question_id" extra with a
 * page size of 20. If nothing comes back the activity closes; otherwise a header view and a
 * QaAnswerAdapter fill the list and the answer, share, favorite, close and edit buttons are wired.
 * fillQuestionHeader draws the title with each topic as a clickable tag, plus author, date and
 * answer count. Static accessors and getters let the listener classes reach the user, company and
 * loaded question.
 */
package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.qa.ctrl.QaAnswerAdapter;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.qa.ctrl.QaTopicClickableSpan;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.wb.util.WbImageSpan;

import java.util.StringTokenizer;

import unnamed.CloseDetailClickListener;
import unnamed.EditQuestionClickListener;
import unnamed.FavoriteClickListener;
import unnamed.ShareClickListener;
import unnamed.AnswerClickListener;

public class QaQustionDetail extends BaseActivity
{
    private String userId;
    private String corpCode;
    private String userName;
    /**
     * Loaded once in onCreate; headerView and answerAdapter are only set when this is not null.
     */
    private Question question;
    private View headerView;
    private QaAnswerAdapter answerAdapter;

    public static String userIdOf(QaQustionDetail detail) {
        return detail.userId;
    }

    public static String corpCodeOf(QaQustionDetail detail) {
        return detail.corpCode;
    }

    public static Question questionOf(QaQustionDetail detail) {
        return detail.question;
    }

    public static QaAnswerAdapter answerAdapterOf(QaQustionDetail detail) {
        return detail.answerAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.qa_question);

        Intent intent = getIntent();
        this.corpCode = ApplicationContext.getCorpCode();
        this.userId = ApplicationContext.getLoginUserId();
        this.userName = ApplicationContext.getUserName();
        String questionId = intent.getStringExtra("question_id");
        int pageSize = 20;
        QaQuestionService srevice = ServiceManager.getService(QaQuestionService.class);
        // The service is called directly inside onCreate, and its result decides whether the
        // screen shows at all.
        question = srevice.getQusetionAndAnswer(corpCode, userId, questionId, new Page<>(pageSize));
        // With no question the activity closes at once and none of the views below are set up.
        if (question == null) {
            this.finish();
        } else {
            final ListView listView = (ListView) this.findViewById(R.id.qa_question_detail_listview);
            listView.setDivider(null);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);

            this.headerView = this.getLayoutInflater().inflate(R.layout.qa_question_header, null);
            ImageView imageView = (ImageView) headerView.findViewById(R.id.qa_image_question_edit);
            imageView.setOnClickListener(new EditQuestionClickListener(QaQustionDetail.this));
            // Added with no data and not selectable, so taps on the header do not count as list
            // item clicks.
            listView.addHeaderView(headerView, null, false);

            this.answerAdapter = new QaAnswerAdapter(this, question);
            listView.setAdapter(answerAdapter);
            
            View btnAnswer = findViewById(R.id.qa_btn_answer);
            btnAnswer.setOnClickListener(new AnswerClickListener(QaQustionDetail.this));
            
            View btnShare = findViewById(R.id.qa_btn_share);
            btnShare.setOnClickListener(new ShareClickListener(QaQustionDetail.this));
            
            final TextView btnFavorite = (TextView) findViewById(R.id.qa_btn_addFavorite);
            // An already-favorited question shows "取消收藏" on the button; otherwise the layout's own
            // text stays.
            if(question.getIsFavorite())
            {
                btnFavorite.setText("取消收藏");
            }
            btnFavorite.setOnClickListener(new FavoriteClickListener(QaQustionDetail.this, btnFavorite));
            
            View btnClose = this.findViewById(R.id.qa_btnClose);
            btnClose.setOnClickListener(new CloseDetailClickListener(QaQustionDetail.this));
            
            // Runs last because it fills headerView, which is only inflated above.
            fillQuestionHeader();
        }
    }

    public void fillQuestionHeader() {
        ImageView image = (ImageView) this.headerView
                .findViewById(R.id.qa_imageLogo);
        ImageCache.fillImageView(image, question.getUserFaceUrl());

        TextView tvTitle = (TextView) this.headerView
                .findViewById(R.id.qa_txt_topic_edit);
        String title = question.getTitle();
        SpannableStringBuilder style = new SpannableStringBuilder(title);

        final Resources resource = getResources();
        final int fontColor = resource.getColor(R.color.wb_topic_link_font_color);
        final int bgColor = resource.getColor(R.color.wb_topic_link_bg_color);
        final Context context = tvTitle.getContext();

        String topic = question.getTopic();
        if (null != topic && topic.trim().length() > 0) {
            // topics may be separated by ASCII or full-width commas
            final String seperator = ",，";
            // StringTokenizer skips empty tokens, so "a,,b" still gives just two topics.
            StringTokenizer tokenizer = new StringTokenizer(topic, seperator);
            while (tokenizer.hasMoreTokens()) {
                String curTopic = tokenizer.nextToken();
                int start = style.length();
                // Each topic is added as "  topic  ". With title "Q" and topic "a", start is 1 and
                // end is 6: the left image covers index 2, the background covers 3 to 4 (the "a"),
                // the right image covers 4 to 5, and the clickable span covers 1 to 6, so the
                // outer spaces stay plain padding.
                style = style.append("  " + curTopic + "  ");
                int end = style.length();

                style.setSpan(new WbImageSpan(context, R.drawable.image_screen_lt), start + 1,
                        start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new BackgroundColorSpan(bgColor), start + 2, end - 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new WbImageSpan(context, R.drawable.image_screen_rt), end - 2,
                        end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new QaTopicClickableSpan(QaQustionDetail.this, fontColor, true, curTopic), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvTitle.setText(style);
        // Without LinkMovementMethod the TextView would not pass taps to QaTopicClickableSpan.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        TextView name = (TextView) this.headerView
                .findViewById(R.id.qa_tv_question_name);
        name.setText(question.getNickName());

        String create = DateUtils.format(question.getCreateTime());
        TextView date = (TextView) this.headerView
                .findViewById(R.id.qa_tv_question_date);
        date.setText(create);

        TextView count = (TextView) this.headerView
                .findViewById(R.id.qa_tv_question_count);
        // An answer count of 3, for example, shows as "共3个答案".
        count.setText("共" + question.getAnswerCount() + "个答案");
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    /**
     * Returns the userId field that onCreate read from ApplicationContext.
     */
    public String getLoginUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
