/*
 * Serializable microblog user with id, nickname, avatar URL, fan count and whether the current
 * user follows them. Only the follow flag can be set.
 */
package com.galmetra.android.wb.domain;

import java.io.Serializable;

/**
 * 微博用户
 */
public class BlogUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;

	private String nickName;

	private String faceUrl;

	/**
	 * Boxed, so a missing fan count is null.
	 */
	private Long fansCnt;

	// 当前用户是否已关注
	private boolean concerned;

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public Long getFansCnt() {
		return fansCnt;
	}

	public boolean isConcerned() {
		return concerned;
	}

	public void setConcerned(boolean concerned) {
		this.concerned = concerned;
	}
}
