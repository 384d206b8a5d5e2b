/*
 * Serializable microblog topic carrying only its id and title.
 */
package com.galmetra.android.wb.domain;

import java.io.Serializable;

/**
 * 微博话题
 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicId;

	private String title;

	public String getTopicId() {
		return topicId;
	}

	public String getTitle() {
		return title;
	}
}
