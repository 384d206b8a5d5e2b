/*
 * Persisted reply to a user's questionnaire, linked by userQuestionnaireId and carrying a title,
 * content, the replier's name and the reply time.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

import java.util.Date;

/**
 * 问卷的回复。
 */
@Table("问卷的回复")
public class QsmReplay extends BaseDomain {

	@Column("关联到的用户调查问卷Id")
	private String userQuestionnaireId;

	@Column("回复标题")
	private String title;

	@Column("回复内容")
	private String content;

	@Column("回答人")
	private String userName;

	@Column("回答时间")
	private Date time;

	/**
	 * Only the link to the owning questionnaire can be set; the reply fields have getters only.
	 */
	public void setUserQuestionnaireId(String userQuestionnaireId) {
		this.userQuestionnaireId = userQuestionnaireId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUserName() {
		return userName;
	}

	public Date getTime() {
		return time;
	}

}
