/*
 * Serializable Q&A topic with its content, question count, whether the user follows it, and a Page
 * of its questions.
 */
package com.galmetra.android.qa.domain;

import com.galmetra.android.base.Page;

import java.io.Serializable;

/** 问答话题。 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicId;
	/** 话题内容。 */
	private String content;
	/** 话题下的问题数。 */
	private Integer topicCount;
	private Boolean isAttention;
	private Page<Question> questionPage;

	public String getTopicId() {
		return topicId;
	}

	public String getContent() {
		return content;
	}

	public Integer getTopicCount() {
		return topicCount;
	}

	/**
	 * The boxed flag returns null when never set, even though the setter only takes a primitive.
	 */
	public Boolean getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}

	public Page<Question> getQuestionPage() {
		return questionPage;
	}
}
