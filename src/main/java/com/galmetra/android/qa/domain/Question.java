/*
 * Serializable question with title, topic text, author details, answer count, and flags for
 * sharing, favourite and answered. It embeds a Page of its answers, and its operation and modify
 * types can only be set, not read.
 */
package com.galmetra.android.qa.domain;

import com.galmetra.android.base.Page;

import java.io.Serializable;
import java.util.Date;

/** 问题。 */
public class Question implements Serializable {

	private static final long serialVersionUID = 1L;

	private String questionId;
	private String title;
	/** 话题，以“,”或“，”分隔。 */
	private String topic;
	private Date createTime;
	private String nickName;
	private String userFaceUrl;
	private long answerCount;
	/**
	 * Primitive flags are false until set.
	 */
	private boolean shareInWeibo;
	private boolean isFavorite;
	private boolean isAnswerred;
	/**
	 * Nesting a Page lets one question carry its current page of answers together with their total
	 * and page number.
	 */
	private Page<Answer> answerPage;
	private String operationType;
	private String modifyType;

	public String getQuestionId() {
		return questionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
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

	public long getAnswerCount() {
		return answerCount;
	}

	public boolean getShareInWeibo() {
		return shareInWeibo;
	}

	public void setShareInWeibo(boolean shareInWeibo) {
		this.shareInWeibo = shareInWeibo;
	}

	public boolean getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public boolean getIsAnswerred() {
		return isAnswerred;
	}

	public Page<Answer> getAnswerPage() {
		return answerPage;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}
}
