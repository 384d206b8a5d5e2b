/*
 * Shows one of the user's own Q&A lists, chosen by the "type" extra: questions asked, answered or
 * favorited, or followed topics. onCreate builds a pull-to-refresh TouchListView with a footer and
 * picks one of two adapters. The question adapter asks QuestionListLoader to fill its list and
 * supports load-more from the footer. The topic adapter only refreshes, through FellowTopicLoader.
 * Paging state lives on the activity and is read and written by those loaders through the static
 * accessors.
 */
package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.Constants;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.domain.QaConstant;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceAsync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.FinishDetailClickListener;
import unnamed.QaRefreshStateListener;
import unnamed.QaQuestionItemClickListener;
import unnamed.TopicRefreshListener;
import unnamed.TopicItemClickListener;
import unnamed.LoadMoreClickListener;
import unnamed.QuestionListLoader;
import unnamed.FellowTopicLoader;
import unnamed.AttentionClickListener;

public class QaHomeDetail extends BaseActivity
{
    /**
     * Set once in onCreate from the intent; decides which adapter, title and request type are
     * used.
     */
    Constants.HomeDetail homeType;
    private View footerView = null;
    /**
     * Paging cursor for the question list, kept here so the loaders can carry it between calls;
     * pageSize fixes each page at 20 items.
     */
    private int pageIndex = 0;
    private long lastItemId = 0;
    private int pageSize = 20;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.qa_home_detail);

        String homeTypeStr = this.getIntent().getStringExtra("type");
        // valueOf throws if the extra is missing or is not a constant name, so callers must pass
        // one of the HomeDetail names.
        this.homeType = Constants.HomeDetail.valueOf(homeTypeStr);

        View btnClose = this.findViewById(R.id.qa_btnClose);
        btnClose.setOnClickListener(new FinishDetailClickListener(QaHomeDetail.this));
        
        TouchListView listView = (TouchListView) this.findViewById(R.id.qa_listHomeDetail);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(null);

        // The footer must exist before either adapter is built, since the question adapter's
        // constructor attaches its load-more listener to it.
        this.footerView = this.getLayoutInflater().inflate(R.layout.comp_touch_list_footer, null);
        listView.addFooterView(footerView);
        
        // QUESTION, ANSWER and FAVORITE all share the question adapter; only TOPIC uses the topic
        // adapter.
        if(this.homeType != Constants.HomeDetail.TOPIC)
        {
            final QaHomeDetailAdapter questionAdapter = new QaHomeDetailAdapter(QaHomeDetail.this);
            listView.setOnStateChangeListener(new QaRefreshStateListener(this, questionAdapter));
            listView.setSelector(R.drawable.qa_list_selector);
            listView.setAdapter(questionAdapter);
            // The first load starts here as a refresh, which also hides the footer until loading
            // ends.
            questionAdapter.refreshData();
            listView.setOnItemClickListener(new QaQuestionItemClickListener(this, listView, questionAdapter));

        }
        else
        {
            final QaHomeTopicDetail topicAdapter = new QaHomeTopicDetail(QaHomeDetail.this);
            listView.setOnStateChangeListener(new TopicRefreshListener(this, topicAdapter));
            
            listView.setAdapter(topicAdapter);
            topicAdapter.refreshData();
            listView.setOnItemClickListener(new TopicItemClickListener(this, listView, topicAdapter));
        }
    }

    /**
     * Static accessors give the listener and loader classes access to the activity's private
     * paging state and footer.
     */
    public static View getFooterView(QaHomeDetail detail) {
        return detail.footerView;
    }

    public static int getPageIndex(QaHomeDetail detail) {
        return detail.pageIndex;
    }

    public static void setPageIndex(QaHomeDetail detail, int pageIndex) {
        detail.pageIndex = pageIndex;
    }

    public static long getLastItemId(QaHomeDetail detail) {
        return detail.lastItemId;
    }

    public static void setLastItemId(QaHomeDetail detail, long lastItemId) {
        detail.lastItemId = lastItemId;
    }

    public static int getPageSize(QaHomeDetail detail) {
        return detail.pageSize;
    }

    /**
     * Question list adapter; the loaders fill the list returned by getQuestions, so this class
     * holds no fetching code of its own.
     */
    public static class QaHomeDetailAdapter extends BaseAdapter {

        private String requestType;
        private List<Question> questions = new ArrayList<Question>();
        final QaHomeDetail activity;
    
        public QaHomeDetailAdapter(QaHomeDetail activity) {
            this.activity = activity;
            TextView tvTitle = (TextView)activity.findViewById(R.id.qa_homeDetail_title);
            // The title and request type follow homeType; FAVORITE and any other value fall
            // through to the favorite case.
            switch (activity.homeType) {
            case QUESTION:
                tvTitle.setText(R.string.qa_home_detail_my_question);
                this.requestType = QaConstant.REQ_TYPE_MY_QUESTION;
                break;
            case ANSWER:
                tvTitle.setText(R.string.qa_home_detail_my_answer);
                this.requestType = QaConstant.REQ_TYPE_MY_ANSWERED;
                break;
            case FAVORITE:
            default:
                tvTitle.setText(R.string.qa_home_detail_my_favorite);
                this.requestType = QaConstant.REQ_TYPE_MY_FAVORITE;
                break;
            }
        
            View footerView = QaHomeDetail.getFooterView(activity);
            footerView.setOnClickListener(new LoadMoreClickListener(this));
        }
    
        /**
         * Load-more keeps the footer and current items, while refresh hides the footer and shows
         * the list's refresh state first.
         */
        public void loadMoreData() {
            updateData(false);
        }

        public void refreshData() {
            updateData(true);
        }
    
        public void updateData(boolean isRefresh) {
            if(isRefresh)
            {
                TouchListView listView = (TouchListView) activity
                        .findViewById(R.id.qa_listHomeDetail);
                listView.updateCurrentState(TouchListView.TouchState.REFRESH, 0f);
                View footerView = QaHomeDetail.getFooterView(activity);
                listView.removeFooterView(footerView);
            }

            // The fetch runs off the UI thread; isRefresh tells the loader whether to replace the
            // list or add to it.
            ServiceAsync.execute(new QuestionListLoader(this, isRefresh));
        }

        @Override
        public int getCount() {
            return this.questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they do not stay with a question when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the list has no view to recycle; the fields below are
            // rebound every time.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.qa_person_question_item,
                        null);
            }

            Question question = questions.get(position);
            TextView tv_topic = (TextView) convertView
                    .findViewById(R.id.qa_txt_topic_edit);
            tv_topic.setText(question.getTitle());

            Date createTime = question.getCreateTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String time = "";
            // A question with no create time shows an empty date instead of failing in format.
            if (createTime != null) {
                time = formatter.format(createTime);
            }
            TextView tv_time = (TextView) convertView.findViewById(R.id.qa_tv_time);
            tv_time.setText(time);

            String author = question.getNickName();
            TextView tv_authon = (TextView) convertView.findViewById(R.id.qa_tv_nick);
            tv_authon.setText(author);

            long answerCount = question.getAnswerCount();
            TextView tvSubmit = (TextView) convertView.findViewById(R.id.submit_qa_tv_answer);
            // An answer count of 3, for example, shows as "3个回答".
            tvSubmit.setText(String.valueOf(answerCount) + "个回答");
            return convertView;
        }

        public static QaHomeDetail getActivity(QaHomeDetailAdapter adapter) {
            return adapter.activity;
        }

        public static String getRequestType(QaHomeDetailAdapter adapter) {
            return adapter.requestType;
        }

        /**
         * Returns the field itself, not a copy, so the loader's changes land directly in the
         * adapter's data.
         */
        public static List getQuestions(QaHomeDetailAdapter adapter) {
            return adapter.questions;
        }
    }

    /**
     * Followed-topic adapter with no load-more; refreshData always reloads the whole list through
     * FellowTopicLoader.
     */
    public static class QaHomeTopicDetail extends BaseAdapter {

        final QaHomeDetail activity;
        private List<Topic> topics = new ArrayList<Topic>();
    
        public QaHomeTopicDetail(QaHomeDetail activity)
        {
            this.activity = activity;
            TextView tvTitle = (TextView)activity.findViewById(R.id.qa_homeDetail_title);
            tvTitle.setText(R.string.qa_home_detail_my_topic);
        }

        public void refreshData() {
            TouchListView listView = (TouchListView) activity.findViewById(R.id.qa_listHomeDetail);
            listView.updateCurrentState(TouchListView.TouchState.REFRESH, 0f);
            View footerView = QaHomeDetail.getFooterView(activity);
            listView.removeFooterView(footerView);
        
            ServiceAsync.execute(new FellowTopicLoader(this));
        }

        @Override
        public int getCount() {
            return this.topics.size();
        }

        @Override
        public Object getItem(int position) {
            return this.topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The follow button's listener is attached only when a row is first inflated; the
            // position tag set below tells it which topic a recycled row now shows.
            if(convertView == null)
            {
                convertView = activity.getLayoutInflater().inflate(R.layout.qa_person_topic_item, null);
            
                View button = convertView.findViewById(R.id.qa_btnDetailFellow);
                button.setOnClickListener(new AttentionClickListener(this));
            }
        
            Topic topic = topics.get(position);
            TextView tv_topic = (TextView)convertView.findViewById(R.id.tab_tv_authorname);
            tv_topic.setText(topic.getContent());
            TextView button = (TextView) convertView.findViewById(R.id.qa_btnDetailFellow);
            // Only an explicit "false" keeps the topic unfollowed; a missing flag is treated as followed
            if(null != topic.getIsAttention() && !topic.getIsAttention())
            {
                button.setText(R.string.qa_topic_fellow);
            }
            else
            {
                button.setText(R.string.qa_topic_unfellow);
                // Writes the flag back so a topic whose flag was null is now held as followed in
                // the model as well.
                topic.setIsAttention(true);
            }
            // Updated on every bind because a recycled row may now show a different position.
            button.setTag(position);
        
            return convertView;
        }

        public static QaHomeDetail getActivity(QaHomeTopicDetail detail) {
            return detail.activity;
        }

        public static List getTopics(QaHomeTopicDetail detail) {
            return detail.topics;
        }

        /**
         * Replaces the list reference, so after this getTopics returns the new list.
         */
        public static void setTopics(QaHomeTopicDetail detail, List topics) {
            detail.topics = topics;
        }
    }
}
