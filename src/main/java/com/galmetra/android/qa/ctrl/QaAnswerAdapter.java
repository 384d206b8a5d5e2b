/*
 * List adapter for a question's answers on a QaQustionDetail screen, with paging and per-answer
 * actions. The constructor copies the question's first answer page into answers, seeds pageNo and
 * total, and attaches or drops the load-more footer. loadMoreData starts an AnswerLoadTask through
 * ServiceAsync. Static accessors expose the question, footer, paging fields and activity to code
 * outside the class. getView binds each row and stores the row position as the tag of its buttons,
 * and showEditDialog reads that tag to open an edit dialog for the chosen answer.
 */
package com.galmetra.android.qa.ctrl;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.Page;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.qa.QaQustionDetail;
import com.galmetra.android.qa.domain.Answer;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerEditDialogListener;
import unnamed.AnswerItemClickListener;
import unnamed.AnswerLoadTask;
import unnamed.AnswerMoreClickListener;
import unnamed.AnswerSupportClickListener;
import unnamed.AnswerEditCancelListener;

/** 答案内容展示适配器。 */
public class QaAnswerAdapter extends BaseAdapter {
	private Question question;
	private QaQustionDetail detailActivity;
	private int pageNo=0;
    private long total=0;
    private int pageSize=20;
	private TextView footerView;
	
	public static void setQuestion(QaAnswerAdapter o, Question v) {
		o.question = v;
	}
	public static Question getQuestion(QaAnswerAdapter o) {
		return o.question;
	}
	
	public static TextView getFooterView(QaAnswerAdapter o) {
		return o.footerView;
	}

	/**
	 * Public backing list. getCount, getItem and getView index straight into it, so list positions
	 * equal list indexes.
	 */
	public List<Answer> answers = new ArrayList<Answer>();
	
	/** 构造函数。 */
	@SuppressWarnings("unchecked")
	public QaAnswerAdapter(QaQustionDetail activity, Question question) {
		this.detailActivity = activity;
		this.question = question;
		
		// The footer layout's root must be a TextView, because updateFooter sets its text.
		this.footerView = (TextView)this.detailActivity.getLayoutInflater().inflate(R.layout.comp_touch_list_footer, null);
		footerView.setOnClickListener(new AnswerMoreClickListener(this));
        
        Page<Answer> answerPage = question.getAnswerPage();
        this.total = answerPage.getTotal();
        this.pageNo = answerPage.getPageNo();
        
        List<Answer> rows = answerPage.getRows();
        // A null rows list leaves answers empty instead of failing.
        if (null != rows)
        	this.answers.addAll(rows);
        
        // Needs the activity's layout already set: updateFooter looks up
        // qa_question_detail_listview on the activity and uses it without a null check.
        this.updateFooter();
	}
	
	public static void setPageNo(QaAnswerAdapter o, int v) {
		o.pageNo = v;
	}
	public static int getPageNo(QaAnswerAdapter o) {
		return o.pageNo;
	}
	
	public static void setTotal(QaAnswerAdapter o, long v) {
		o.total = v;
	}
	public static long getTotal(QaAnswerAdapter o) {
		return o.total;
	}
	
	public static int getPageSize(QaAnswerAdapter o) {
		return o.pageSize;
	}
	
	public static QaQustionDetail getDetailActivity(QaAnswerAdapter o) {
		return o.detailActivity;
	}
	public void loadMoreData(boolean reload) {
		// Zeroing the fields before the task starts means anything reading them in the meantime
		// sees an empty paging state.
		if (reload){
			this.total = 0;
			this.pageNo = 0;
		}
    	ServiceAsync.async(new AnswerLoadTask(this,reload));
	}
	
	@Override
	public int getCount() {
		return this.answers.size();
	}
	@Override
	public Object getItem(int position) {
		return this.answers.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public static void refreshFooter(QaAnswerAdapter o) {
		o.updateFooter();
	}
	private void updateFooter() {
		Resources res = this.detailActivity.getResources();
		// The label is reset to the load-more string on every call, whatever text the footer held
		// before.
		this.footerView.setText(res.getString(R.string.comp_load_more));
		ListView listview = (ListView) this.detailActivity.findViewById(R.id.qa_question_detail_listview);
		Page<Answer> page = new Page<Answer>(this.pageSize);
		page.setTotal(this.total);
		page.setPageNo(this.pageNo);
		// Only this footer is ever added, so a count above zero means it is attached. The check
		// prevents duplicate adds and the removal of a view that is not there.
		int view_num =  listview.getFooterViewsCount();
        boolean has_next = page.isHasNext();
        if (has_next) {
        	if (view_num==0){
	        	listview.addFooterView(this.footerView,null,false);
        	}
        }else{
        	if (view_num>0){
        		listview.removeFooterView(this.footerView);
        	}
        }
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row already carries the button listeners set when it was first inflated, so
		// listeners are attached only here, once per row view.
		if (convertView !=null){
			view = convertView;
		}else{
			view = this.detailActivity.getLayoutInflater().inflate(R.layout.qa_question_answer_item, null);

			Button supportButton = (Button) view.findViewById(R.id.btn_answer_support);
			supportButton.setOnClickListener(new AnswerSupportClickListener(this));
			
			ImageButton moreButton = (ImageButton) view.findViewById(R.id.btn_answer_more);
			moreButton.setOnClickListener(new AnswerItemClickListener(this));
		}
		
		ImageButton moreButton = (ImageButton) view.findViewById(R.id.btn_answer_more);
		Answer answer = this.answers.get(position);
		//检查是否是自己的答案，只有自己的答案才可以编辑。
		if (!answer.getCreateBy().equals(this.detailActivity.getLoginUserId())){
			moreButton.setVisibility(View.INVISIBLE);
		}else{
			moreButton.setVisibility(View.VISIBLE);
		} 
		// Resetting the tag on every bind keeps a recycled row pointing at its current position.
		// showEditDialog reads this tag to find the answer.
		moreButton.setTag(position);
		
		ImageView iconImg = (ImageView) view.findViewById(R.id.img_answer_pic);
		ImageCache.fillImageView(iconImg,answer.getUserFaceUrl());
		
		TextView titleView = (TextView) view.findViewById(R.id.txt_answer_title);
		titleView.setText(answer.getNickName());
		
		TextView dateView = (TextView) view.findViewById(R.id.txt_answer_date);
		dateView.setText(DateUtils.format(answer.getCreateTime()));
		
		TextView contentView = (TextView) view.findViewById(R.id.txt_answer_body);
		contentView.setText(answer.getContent());
		
		TextView agress_count = (TextView) view.findViewById(R.id.txt_answer_agress_no);
		// An agree count of 5 is shown as (5).
		String agress_count_str = "("+answer.getAgreeCount()+")";
		agress_count.setText(agress_count_str);
		
		Button agree_button = (Button) view.findViewById(R.id.btn_answer_support);
		// The agree button is hidden once the current user has agreed to this answer.
		if (answer.getIsAgree()){
			agree_button.setVisibility(View.INVISIBLE);
		}else{
			agree_button.setVisibility(View.VISIBLE);
		}
		
		// Same tag scheme as the more button, so the support button's listener can tell which row
		// was tapped.
		agree_button.setTag(position);
		
		return view;
	}
	
	/** 显示答案对话框。 */
	public static void showEditDialog(QaAnswerAdapter o, View view) {
		// The tag must be the Integer set in getView. It is unboxed to index answers.
		Integer pos = (Integer) view.getTag();
		Answer answer = o.answers.get(pos);
		EditText editText = new EditText(o.detailActivity);
		// An eight-line editor, aligned to the top and prefilled with the current answer text.
		editText.setLines(8);
		editText.setGravity(Gravity.TOP);
		editText.setText(answer.getContent());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(o.detailActivity);
        // The confirm button passes the editor and the answer to AnswerEditDialogListener. The
        // cancel button goes to AnswerEditCancelListener.
        builder.setView(editText)
            .setPositiveButton(R.string.ok,
            					new AnswerEditDialogListener(o,editText,answer))
            .setNegativeButton(R.string.cancel, 
            					new AnswerEditCancelListener(o))
            .show();
	}
}
