/*
 * Shows one topic's questions as a paged list, with a follow toggle, a back button and a
 * new-question button. onCreate fetches the topic and its first page synchronously through
 * QaTopicService and seeds pageNo and total from that page. It then builds the header, the list,
 * the footer and the button listeners. The static accessors let code outside the class read and
 * write the paging fields, adapter, topic and handler. loadMoreData passes its flag to a
 * TopicQuestionLoadTask that ServiceAsync runs. updateHeader and updateFooter redraw from the
 * current topic, total and pageNo, so those fields must be set before either is called.
 */
package com.galmetra.android.qa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.qa.ctrl.QaTopicService;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceAsync;

import unnamed.TopicQuestionAttentionClickListener;
import unnamed.TopicQuestionFinishClickListener;
import unnamed.TopicNewQuestionClickListener;
import unnamed.TopicQuestionItemClickListener;
import unnamed.QuestionListAdapter;
import unnamed.TopicQuestionLoadTask;
import unnamed.TopicReloadClickListener;

/**
 * 话题问题页面。
 * 
 */
public class QaTopicQuestionActivity extends BaseActivity {
    private QuestionListAdapter adapter;
    private Topic topic;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, normally
     * the main thread, so work posted to it runs there.
     */
    private Handler handler=new Handler();;
    private View contentView;
    /**
     * pageNo and total mirror the last loaded page. pageSize is sent with the first request and is
     * reused to rebuild a Page when deciding whether the footer stays.
     */
    private int pageNo=0;
    private long total=0;
    private int pageSize=20;
    private View footerView;
    
    public static Handler getHandler(QaTopicQuestionActivity o) {
		return o.handler;
	}
    public static Topic getTopic(QaTopicQuestionActivity o) {
		return o.topic;
	}
    public static void setTopic(QaTopicQuestionActivity o, Topic v) {
		o.topic = v;
	}
    
    public static void setPageNo(QaTopicQuestionActivity o, int v) {
		o.pageNo = v;
	}
    public static int getPageNo(QaTopicQuestionActivity o) {
		return o.pageNo;
	}
    
    public static void setTotal(QaTopicQuestionActivity o, long v) {
		o.total = v;
	}
    public static long getTotal(QaTopicQuestionActivity o) {
		return o.total;
	}
    
    public static int getPageSize(QaTopicQuestionActivity o) {
		return o.pageSize;
	}
    public static QuestionListAdapter getAdapter(QaTopicQuestionActivity o) {
		return o.adapter;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = this.getIntent();
        String topic_id = intent.getStringExtra("topic_id");
        String topictitle = intent.getStringExtra("topic");
        
        QaTopicService service = ServiceManager.getService(QaTopicService.class);
        // Runs on the calling thread before any layout is set. The topic id and title come from
        // the launching intent's extras and are null if those extras are absent.
        this.topic = service.getTopicQuestion(ApplicationContext.getCorpCode(),ApplicationContext.getLoginUserId(),topic_id, topictitle, new Page(pageSize));
        if (topic ==null){
        	// finish() does not end onCreate, so the else branch is what keeps a null topic from
        	// being dereferenced below.
        	this.finish();
        }else{
	        Page<Question> questionPage = topic.getQuestionPage();
	        this.pageNo = questionPage.getPageNo();
	        this.total = questionPage.getTotal();
	        //主界面绘制
	        this.contentView = this.getLayoutInflater().inflate(R.layout.qa_topic_question, null);
	        this.setContentView(contentView);
	        
	        this.updateHeader();  //更新头部信息
	        
	        ListView listview = (ListView) this.findViewById(R.id.qa_Start_List);
	    	listview.setFooterDividersEnabled(false);
	    	listview.setHeaderDividersEnabled(false);
	    	listview.setDivider(null);
	    	
	    	//指定footler
	    	this.footerView = this.getLayoutInflater().inflate(R.layout.comp_touch_list_footer, null);
	    	listview.addFooterView(this.footerView);
	        
	        //获取话题，根据话题获取问题列表
	        this.adapter = new QuestionListAdapter(this);
	        this.adapter.appendQuestions(questionPage.getRows());
	        listview.setAdapter(this.adapter);
	        
	        this.footerView.setOnClickListener(new TopicReloadClickListener(this));
	        listview.setOnItemClickListener(new TopicQuestionItemClickListener(this,listview));
	        this.updateFooter();
	        
	        //问答返回按钮
	        TbcToggleButton backBtn = (TbcToggleButton) this.findViewById(R.id.qa_top_back_btn);
	        backBtn.setOnClickListener(new TopicQuestionFinishClickListener(this));
	        
	        //关注按钮
	        TbcToggleButton attentionBtn = (TbcToggleButton) this.findViewById(R.id.qa_attention_btn);
	        // The label names the action that applies now: 取消关注 when the user already follows the
	        // topic, 关注 otherwise.
	        if (this.topic.getIsAttention()){
	        	attentionBtn.setText("取消关注");
	        }else{
	        	attentionBtn.setText("关注");
	        }
	        attentionBtn.setOnClickListener(new TopicQuestionAttentionClickListener(this));
	        
	        TbcToggleButton add_btn = (TbcToggleButton) findViewById(R.id.question_new_btn);
	        add_btn.setOnClickListener(new TopicNewQuestionClickListener(this));
        }
    }
    @Override
	protected void onRestart() {
		super.onRestart();
		// Each return from the stopped state reloads with reload=true. onRestart is not called on
		// the first start, so the load done in onCreate is not repeated.
		this.loadMoreData(true);
	}
    public static void loadNextPage(QaTopicQuestionActivity o) {
		o.loadMoreData(false);
	}
	private void loadMoreData(boolean reload) {
		ServiceAsync.async(new TopicQuestionLoadTask(this,reload));
	}
    
    public static void refreshFooter(QaTopicQuestionActivity o) {
		o.updateFooter();
	}
	/**
	 * Builds a throwaway Page from pageSize, total and pageNo only to ask isHasNext. Checking the
	 * footer count keeps the single footerView from being added twice or removed when absent. When
	 * re-added here it is marked not selectable, unlike the first add in onCreate.
	 */
	private void updateFooter() {
		ListView listview = (ListView) this.findViewById(R.id.qa_Start_List);
		Page<Question> page = new Page<Question>(this.pageSize);
		page.setTotal(this.total);
		page.setPageNo(this.pageNo);
		int view_num =  listview.getFooterViewsCount();
        boolean has_next = page.isHasNext();
        if (has_next) {
        	if (view_num==0)
        		listview.addFooterView(this.footerView,null,false);
        }else{
        	if (view_num>0)
        		listview.removeFooterView(this.footerView);
        }
	}
	
	public static void refreshHeader(QaTopicQuestionActivity o) {
		o.updateHeader();
	}
	private void updateHeader() {
		TextView txtview = ((TextView)this.findViewById(R.id.qa_Top_title));
        txtview.setText(this.topic.getContent());
        
        TextView countview = ((TextView)this.findViewById(R.id.qa_Top_QuestionCount));
        // A total of 35 shows as 35个问题. Because the text is built from the total field, call this
        // after total is updated.
        countview.setText(this.total+"个问题");
	}
}
