/*
 * Feeds the recommended-question list: a TouchListAdapter subclass that binds Question rows and
 * supplies each page of data. loadData gets the page to fetch from the superclass. It then calls
 * QaQuestionService's search when the search box holds text, or listQuestions when it does not,
 * and returns the filled page. updateMainView only reports a failure when that result is null.
 * listView, contents and activity are inherited, and the static accessors expose them to code
 * outside the class.
 */
package com.galmetra.android.qa.ctrl;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.comp.TouchListAdapter;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.wb.util.WbViewUtil;

import java.util.Date;
import java.util.List;

import unnamed.QaIndexQuestionItemClickListener;

/**
 * 问答推荐问题列表显示适配器。
 * 
 */
public class QaIndexQuestion extends TouchListAdapter<Question> {
	
	public static TouchListView getListView(QaIndexQuestion q) {
		return q.listView;
	}
	
	public static List getContents(QaIndexQuestion q) {
		return q.contents;
	}
	
	public static Activity getContextActivity(QaIndexQuestion q) {
		return q.activity;
	}
	
	/**
	 * The superclass constructor runs first and provides listView, which initComponents then
	 * styles.
	 */
	public QaIndexQuestion(Activity a, View v, int id) {
		super(a, v, id);
		this.initComponents();
	}

	public void initComponents() {
		// 设定除去底部的风格
		this.listView.setHeaderDividersEnabled(false);
		this.listView.setDivider(null);
		this.listView.setFooterDividersEnabled(false);
		listView.setOnItemClickListener(new QaIndexQuestionItemClickListener(this));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = activity.getLayoutInflater().inflate(R.layout.qa_question_list_item, null);
		}
		Question item = this.contents.get(position);
		TextView txtview = ((TextView) v.findViewById(R.id.qa_txt_topic_edit));
		String title = item.getTitle();
		txtview.setText(title);
		
		Date date = item.getCreateTime();
		txtview = ((TextView) v.findViewById(R.id.qa_tv_time)); // 日期
		txtview.setText(DateUtils.format(date));
		
		String user_name = item.getNickName();
		txtview = ((TextView) v.findViewById(R.id.qa_tv_nick)); // 发布人姓名
		txtview.setText(user_name);
		
		long answer_count = item.getAnswerCount();
		txtview = ((TextView) v.findViewById(R.id.submit_qa_tv_answer)); // 问题回答数
		// An answer count of 3 shows as 3个回答.
		txtview.setText(Long.toString(answer_count) + "个回答");
		
		String face_url = item.getUserFaceUrl();
		ImageView img_view = ((ImageView) v.findViewById(R.id.qa_imageLogo)); // 发布人头像
		ImageCache.fillImageView(img_view,face_url);
		
		return v;
	}

	
	
	@Override
	public int chechConstraint() {
		return 2;
	}

	@Override
	public Object loadData(boolean reload) {
		QaQuestionService service = ServiceManager
				.getService(QaQuestionService.class);
		// The page request comes from the superclass's getDataPage, given the reload flag.
		Page<Question> page = this.getDataPage(reload);

		String userId = ApplicationContext.getLoginUserId();
		String corpCode = ApplicationContext.getCorpCode();
		// Reads the search box from the activity's layout, so qa_txt_search must be present there.
		TextView temp = (TextView)this.activity.findViewById(R.id.qa_txt_search);
        String keyword = temp.getText().toString();
        // A keyword of only spaces trims to length 0 and lists all questions instead of searching.
        if (null==keyword||keyword.trim().length()==0)
            page = service.listQuestions(corpCode, userId, page);
		else
            page = service.search(corpCode, userId, keyword, page);
		
		return page;
	}

	@Override
	public void updateMainView(Message msg) {
		// A null result shows a failure message. A non-null result needs nothing more here.
		if (msg.obj == null) {
			WbViewUtil.showMsg(activity, "刷新问题列表失败 !");
		}
	}
}
