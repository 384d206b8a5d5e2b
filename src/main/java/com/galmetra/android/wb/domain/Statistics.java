/*
 * Serializable profile and counters for a microblog user: id, nickname, avatar URL and whether the
 * current user follows them. It also holds counts of follows, fans, posts, followed topics and
 * favourites, all read-only.
 */
package com.galmetra.android.wb.domain;

import java.io.Serializable;

/**
 * 微博用户资料及统计
 */
public class Statistics implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;

	private String nickName;

	private String faceUrl;

	// 当前用户是否已关注该用户
	private boolean userConcerned;

	// 关注数
	private String attentionCount;

	// 粉丝数
	private String attentionedCount;

	// 微博数
	private String blogCount;

	// 关注的话题数
	private String conceredTopicCount;

	// 收藏数
	private String collectedBlogCount;

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public boolean isUserConcerned() {
		return userConcerned;
	}

	/**
	 * The counts are held as strings, so any numeric use needs parsing first.
	 */
	public String getAttentionCount() {
		return attentionCount;
	}

	public String getAttentionedCount() {
		return attentionedCount;
	}

	public String getBlogCount() {
		return blogCount;
	}

	public String getConceredTopicCount() {
		return conceredTopicCount;
	}

	public String getCollectedBlogCount() {
		return collectedBlogCount;
	}
}
