/*
 * Drives the home screen of the question-and-answer activity. The constructor stores the activity
 * and registers its header home button. After that, initQaHomeComponents wires the four entry
 * buttons, and updateData starts an asynchronous refresh.
 */
package com.galmetra.android.qa.ctrl;

import com.galmetra.android.R;
import com.galmetra.android.qa.QaIndexActivity;
import com.galmetra.service.util.ServiceAsync;

import unnamed.HomeEntryTouchListener;
import unnamed.HomeInfoTask;

/**
 * 问答首页具体模块事务处理。
 * 
 */
public class QaIndexHome {
	private QaIndexActivity activity;
	
	/**
	 * Static accessor to the private activity for code that holds a QaIndexHome; the listeners and
	 * task built below are each given this instance.
	 */
	public static QaIndexActivity getActivity(QaIndexHome q) {
		return q.activity;
	}

	/** 构造函数，初始化方法注册。 */
	public QaIndexHome(QaIndexActivity activity_a) {
		this.activity = activity_a;
		// Uses the field set on the previous line, so the assignment must come first.
		activity.initHomeBtn(activity,R.id.qa_Head_home_btn);
	}

	/** 初始化问答各部分的触碰事件。 */
	public void initQaHomeComponents() {
		// Each entry button gets its own listener, which is given that entry's image and text ids.
		// findViewById returns null when the layout lacks an id, so this needs the activity's
		// content view already set.
		activity.findViewById(R.id.btn_qa_home).setOnTouchListener(new HomeEntryTouchListener(this, R.id.img_qa_home, R.id.txt_qa_home));

		activity.findViewById(R.id.btn_qa_my_answer).setOnTouchListener(new HomeEntryTouchListener(this, R.id.img_qa_my_answer, R.id.txt_qa_my_answer));

		activity.findViewById(R.id.btn_qa_my_question).setOnTouchListener(new HomeEntryTouchListener(this, R.id.img_qa_my_question, R.id.txt_qa_my_question));

		activity.findViewById(R.id.btn_qa_person_circle).setOnTouchListener(new HomeEntryTouchListener(this, R.id.img_qa_person_circle, R.id.txt_qa_person_circle));
	}

	/** 异步刷新首页信息。 */
	public void updateData() {
		// Returns at once; the refresh work runs inside HomeInfoTask under ServiceAsync.
		ServiceAsync.async(new HomeInfoTask(this));
	}

}
