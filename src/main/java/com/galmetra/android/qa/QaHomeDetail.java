package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.Constants$HomeDetail;
import com.galmetra.android.comp.TouchListView;

import unnamed.FinishDetailClickListener;
import unnamed.QaRefreshStateListener;
import unnamed.QaQuestionItemClickListener;
import unnamed.TopicRefreshListener;
import unnamed.TopicItemClickListener;

public class QaHomeDetail extends BaseActivity
{
    Constants$HomeDetail homeType;
    private View footerView = null;
    private int pageIndex = 0;
    private long lastItemId = 0;
    private int pageSize = 20;
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        this.setContentView(R.layout.activity_qa_home_detail);

        String homeTypeStr = this.getIntent().getStringExtra("type");
        this.homeType = Constants$HomeDetail.valueOf(homeTypeStr);

        View btnClose = this.findViewById(R.id.qa_btnClose);
        btnClose.setOnClickListener(new FinishDetailClickListener(QaHomeDetail.this));
        
        TouchListView listView = (TouchListView) this.findViewById(R.id.qa_listHomeDetail);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(null);

        this.footerView = this.getLayoutInflater().inflate(R.layout.view_footerloadmore, null);
        listView.addFooterView(footerView);
        
        if(this.homeType != Constants$HomeDetail.TOPIC)
        {
            final QaHomeDetail$QaHomeDetailAdapter questionAdapter = new QaHomeDetail$QaHomeDetailAdapter(QaHomeDetail.this);
            listView.setOnStateChangeListener(new QaRefreshStateListener(this, questionAdapter));
            listView.setSelector(R.drawable.qa_list_selector);
            listView.setAdapter(questionAdapter);
            questionAdapter.refreshData();
            listView.setOnItemClickListener(new QaQuestionItemClickListener(this, listView, questionAdapter));

        }
        else
        {
            final QaHomeDetail$QaHomeTopicDetail topicAdapter = new QaHomeDetail$QaHomeTopicDetail(QaHomeDetail.this);
            listView.setOnStateChangeListener(new TopicRefreshListener(this, topicAdapter));
            
            listView.setAdapter(topicAdapter);
            topicAdapter.refreshData();
            listView.setOnItemClickListener(new TopicItemClickListener(this, listView, topicAdapter));
        }
    }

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

    
}
