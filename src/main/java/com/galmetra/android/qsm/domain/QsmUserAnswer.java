/*
 * Persisted answer row that ties one user questionnaire, by userQuestionnaireId, to one question,
 * by questionId, and keeps the chosen answer in userSelect and any typed text in userInput, both
 * as strings.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

@Table
public class QsmUserAnswer extends BaseDomain {

	@Column("用户的问题。")
	private String questionId;

	@Column("问题类型")
	private String questionType;

	/**
	 * These accessors come before the field they use; Java resolves fields anywhere in the class,
	 * so the order has no effect.
	 */
	public String getUserQuestionnaireId() {
		return userQuestionnaireId;
	}

	public void setUserQuestionnaireId(String userQuestionnaireId) {
		this.userQuestionnaireId = userQuestionnaireId;
	}

	@Column("关联到的用户调查问卷Id")
	private String userQuestionnaireId;

	@Column("用户对该问题的回答。")
	private String userSelect;

	@Column("用户对该问题的输入。")
	private String userInput;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getUserSelect() {
		return userSelect;
	}

	public void setUserSelect(String userSelect) {
		this.userSelect = userSelect;
	}

	public String getUserInput() {
		return userInput;
	}

	public void setUserInput(String userInput) {
		this.userInput = userInput;
	}

}
