package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView$TouchState;
import com.galmetra.android.qa.domain.QaConstant;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.service.util.ServiceAsync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.LoadMoreClickListener;
import unnamed.QuestionListLoader;

public class QaHomeDetail$QaHomeDetailAdapter extends BaseAdapter {

    private String requestType;
    private List<Question> questions = new ArrayList<Question>();
    final QaHomeDetail activity;
    
    public QaHomeDetail$QaHomeDetailAdapter(QaHomeDetail activity) {
        this.activity = activity;
        TextView tvTitle = (TextView)activity.findViewById(R.id.qa_homeDetail_title);
        switch (activity.homeType) {
        case QUESTION:
            tvTitle.setText(R.string.qa_my_qusetion);
            this.requestType = QaConstant.REQ_TYPE_MY_QUESTION;
            break;
        case ANSWER:
            tvTitle.setText(R.string.qa_my_answer);
            this.requestType = QaConstant.REQ_TYPE_MY_ANSWERED;
            break;
        case FAVORITE:
        default:
            tvTitle.setText(R.string.qa_my_favorite);
            this.requestType = QaConstant.REQ_TYPE_MY_FAVORITE;
            break;
        }
        
        View footerView = QaHomeDetail.getFooterView(activity);
        footerView.setOnClickListener(new LoadMoreClickListener(this));
    }
    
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
            listView.updateCurrentState(TouchListView$TouchState.REFRESH, 0f);
            View footerView = QaHomeDetail.getFooterView(activity);
            listView.removeFooterView(footerView);
        }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.view_item_qa_detail,
                    null);
        }

        Question question = questions.get(position);
        TextView tv_topic = (TextView) convertView
                .findViewById(R.id.qa_txt_topic_edit);
        tv_topic.setText(question.getTitle());

        Date createTime = question.getCreateTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String time = "";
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
        tvSubmit.setText(String.valueOf(answerCount) + "个回答");
        return convertView;
    }

    public static QaHomeDetail getActivity(QaHomeDetail$QaHomeDetailAdapter adapter) {
        return adapter.activity;
    }

    public static String getRequestType(QaHomeDetail$QaHomeDetailAdapter adapter) {
        return adapter.requestType;
    }

    public static List getQuestions(QaHomeDetail$QaHomeDetailAdapter adapter) {
        return adapter.questions;
    }
}
