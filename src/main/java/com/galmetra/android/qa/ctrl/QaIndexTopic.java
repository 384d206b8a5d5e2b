/*
 * Adapter for the hot-topic list on QaIndexActivity, with pull-to-refresh and a load-more footer.
 * The constructor sets up the home button, the TouchListView styling, a non-selectable footer and
 * the click and state listeners. updateData starts a TopicLoadRunnable through
 * ServiceAsync.execute. When reloading, it first puts the list into its REFRESH touch state and
 * drops the footer. The topics list, paging fields and handler are shared with code outside the
 * class through static accessors. getView binds each topic's text and question count.
 */
package com.galmetra.android.qa.ctrl;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.comp.TouchListView.TouchState;
import com.galmetra.android.qa.QaIndexActivity;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.List;

import unnamed.QaIndexTopicItemClickListener;
import unnamed.TopicLoadRunnable;
import unnamed.TopicRefreshClickListener;
import unnamed.TopicRefreshStateListener;

/**
 * 热点话题列表显示适配器。
 * 
 */
public class QaIndexTopic extends BaseAdapter {
	private QaIndexActivity activity;
	private View view;
	private List<Topic> topics;
	private View footerView;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the adapter, so
	 * posts from a background load run on that thread.
	 */
	private Handler handler=new Handler();;
	private int pageNo=0;
    private long total=0;
    private int pageSize=20;
	
	public static QaIndexActivity getActivity(QaIndexTopic q) {
		return q.activity;
	}
	
	public static View getRootView(QaIndexTopic q) {
		return q.view;
	}
	
	public static List getTopics(QaIndexTopic q) {
		return q.topics;
	}
	
	public static View getFooterView(QaIndexTopic q) {
		return q.footerView;
	}
	
	public QaIndexTopic(QaIndexActivity a, View v) {
		this.activity = a;
		this.view = v;
		// pageSize only sets the initial capacity. The list can grow past 20 as more pages are
		// loaded.
		this.topics = new ArrayList<Topic>(this.pageSize);
		this.init();
	}
	
	public static Handler getHandler(QaIndexTopic o) {
		return o.handler;
	}
	
	public static void setPageNo(QaIndexTopic o, int v) {
		o.pageNo = v;
	}
	public static int getPageNo(QaIndexTopic o) {
		return o.pageNo;
	}
	
	public static void setTotal(QaIndexTopic o, long v) {
		o.total = v;
	}
	public static long getTotal(QaIndexTopic o) {
		return o.total;
	}
	
	public static int getPageSize(QaIndexTopic o) {
		return o.pageSize;
	}

	/**
     * 初始化方法。
     */
	public void init() {
    	this.activity.initHomeBtn(this.activity,R.id.qa_topic_home_btn);
		
		//初始化listView
		TouchListView listView = (TouchListView)this.view.findViewById(R.id.first_tabhost_hot_list);
		listView.setDivider(null);  //没有分隔线
	  	//设置Footer不能点击
		listView.setFooterDividersEnabled(false);  //没有分隔线
		listView.setHeaderDividersEnabled(false);
		this.footerView = this.activity.getLayoutInflater().inflate(R.layout.comp_touch_list_footer, null);
		// Marked not selectable so the footer does not raise item clicks. Taps on it go to its own
		// click listener instead.
		listView.addFooterView(this.footerView,null,false);
		this.footerView.setOnClickListener(new TopicRefreshClickListener(this));
		
		listView.setOnItemClickListener(new QaIndexTopicItemClickListener(this, listView));
		// Touch-state changes of the list are handled by TopicRefreshStateListener.
		listView.setOnStateChangeListener(new TopicRefreshStateListener(this));
	}
	
	/** 异步更新数据。 */
	public void updateData(boolean reload) {
    	if (reload){
    		TouchListView listView = (TouchListView)this.view.findViewById(R.id.first_tabhost_hot_list);
    		// Shows the refresh state before the load begins.
    		listView.updateCurrentState(TouchState.REFRESH, 0f);
    		
    		int view_num =  listView.getFooterViewsCount();
			// The footer is removed only when one is attached, so repeated reloads do not fail on
			// an absent view.
			if (view_num>0) listView.removeFooterView(this.footerView);
    	}
    	
    	// The reload flag is passed to the runnable, which ServiceAsync runs off this call.
    	ServiceAsync.execute(new TopicLoadRunnable(this,reload));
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
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
        if (v==null) {
        	v = activity.getLayoutInflater().inflate(R.layout.qa_topic_list_item, null);
        }
        
        Topic top = this.topics.get(position);
        
        String title = top.getContent();
		TextView txt = ((TextView)v.findViewById(R.id.qa_Top_title));	//话题
		txt.setText(title);
		
		Integer mq_count = top.getTopicCount();
		txt = ((TextView)v.findViewById(R.id.qa_Top_QuestionCount));	//话题的问题个数
		// A topic with 4 questions shows 4个问题.
		txt.setText(mq_count+"个问题");
        return v;
    }
}
