/*
 * List adapter for the questions of a topic screen. It holds its own list, which loaders fill
 * through clear and appendQuestions. Each question's title, creation time, nickname, answer count
 * and face image are bound into a recycled qa_question_list_item row. Positions double as ids.
 */
package unnamed;

import com.galmetra.android.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.common.util.DateUtils;
import com.galmetra.android.qa.QaTopicQuestionActivity;
import com.galmetra.android.qa.domain.Question;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class QuestionListAdapter extends BaseAdapter {
	private List<Question> questions;

	public QuestionListAdapter(final QaTopicQuestionActivity activity) {
		this.questions = new ArrayList<Question>();
		this.activity = activity;
	}
	
	/**
	 * Doesn't call notifyDataSetChanged. In TopicQuestionLoadTask a clear is always followed by
	 * appendQuestions, which notifies when given a non-null list.
	 */
	public final void clear() {
		this.questions.clear();
	}
	
	public final void appendQuestions(final List<Question> list) {
		// A null list is ignored without notifying, so the list stays as it was.
		if (list != null) {
			this.questions.addAll(list);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public final int getCount() {
		return this.questions.size();
	}
	
	@Override
	public final Object getItem(final int n) {
		return this.questions.get(n);
	}
	
	@Override
	public final long getItemId(final int n) {
		// The position is the id, so the third row has id 2.
		return n;
	}
	
	@Override
	public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
		// A recycled row is reused as is. A new row is inflated with a null parent, so it gets no
		// parent layout params.
		if (inflate == null) {
			inflate = this.activity.getLayoutInflater().inflate(R.layout.qa_question_list_item, null);
		}
		final Question question = this.questions.get(n);
		((TextView)inflate.findViewById(R.id.qa_txt_topic_edit)).setText(question.getTitle());
		final Date createTime = question.getCreateTime();
		((TextView)inflate.findViewById(R.id.qa_tv_time)).setText(DateUtils.format(createTime));
		((TextView)inflate.findViewById(R.id.qa_tv_nick)).setText(question.getNickName());
		((TextView)inflate.findViewById(R.id.submit_qa_tv_answer)).setText(Long.toString(question.getAnswerCount()) + "个回答");
		ImageCache.fillImageView((ImageView)inflate.findViewById(R.id.qa_imageLogo), question.getUserFaceUrl());
		return inflate;
	}
	
	/**
	 * Supplies the layout inflater for new rows; it is set once in the constructor.
	 */
	final QaTopicQuestionActivity activity;
}
