package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView$TouchState;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.List;

import unnamed.FellowTopicLoader;
import unnamed.AttentionClickListener;

public class QaHomeDetail$QaHomeTopicDetail extends BaseAdapter {

    final QaHomeDetail activity;
    private List<Topic> topics = new ArrayList<Topic>();
    
    public QaHomeDetail$QaHomeTopicDetail(QaHomeDetail activity)
    {
        this.activity = activity;
        TextView tvTitle = (TextView)activity.findViewById(R.id.qa_homeDetail_title);
        tvTitle.setText(R.string.qa_my_topic);
    }

    public void refreshData() {
        TouchListView listView = (TouchListView) activity.findViewById(R.id.qa_listHomeDetail);
        listView.updateCurrentState(TouchListView$TouchState.REFRESH, 0f);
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
        if(convertView == null)
        {
            convertView = activity.getLayoutInflater().inflate(R.layout.view_item_topic_detail, null);
            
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
            button.setText(R.string.qa_topic_follow);
        }
        else
        {
            button.setText(R.string.qa_topic_follow);
            topic.setIsAttention(true);
        }
        button.setTag(position);
        
        return convertView;
    }

    public static QaHomeDetail getActivity(QaHomeDetail$QaHomeTopicDetail detail) {
        return detail.activity;
    }

    public static List getTopics(QaHomeDetail$QaHomeTopicDetail detail) {
        return detail.topics;
    }

    public static void setTopics(QaHomeDetail$QaHomeTopicDetail detail, List topics) {
        detail.topics = topics;
    }
}
