/*
 * Serializable microblog comment with its text, author id, creation time and author nickname. It
 * has getters only, so no method here sets these values.
 */
package com.galmetra.android.wb.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 微博评论
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;

	private String createBy;

	private Date createTime;

	private String nickName;

	public String getContent() {
		return content;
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
}
