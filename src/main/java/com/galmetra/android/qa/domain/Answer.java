/*
 * Serializable answer to a question. It carries the author id, creation time, nickname, avatar
 * URL, content, agree count, whether the current user agreed, and a settable operation type.
 */
package com.galmetra.android.qa.domain;

import java.io.Serializable;
import java.util.Date;

/** 问题的答案。 */
public class Answer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String answerId;
	private String questionId;
	private String content;
	private String createBy;
	private Date createTime;
	private String nickName;
	private String userFaceUrl;
	private long agreeCount;
	private boolean isAgree;
	private String operationType;

	public String getAnswerId() {
		return answerId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateBy() {
		return createBy;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserFaceUrl() {
		return userFaceUrl;
	}

	public long getAgreeCount() {
		return agreeCount;
	}

	/**
	 * agreeCount and isAgree have setters, so the agree state can change on an existing object.
	 */
	public void setAgreeCount(long agreeCount) {
		this.agreeCount = agreeCount;
	}

	public boolean getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(boolean isAgree) {
		this.isAgree = isAgree;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
}
