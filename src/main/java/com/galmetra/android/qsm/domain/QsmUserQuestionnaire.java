/*
 * Persisted questionnaire assigned to one user, holding its schedule, sponsor, description and
 * mode. It also keeps joined, reply and local-commit flags, a question count and the commit
 * message, with replies and questions attached through @Relation. The user's answers travel in a
 * separate list for submission.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.Date;
import java.util.List;

/**
 * 用户的调查问卷。
 */
@Table("用户的调查问卷")
public class QsmUserQuestionnaire extends BaseDomain {

	@Column("问卷所属的人员。")
	private String userId;

	/**
	 * columnName sets survey_id explicitly as this field's column.
	 */
	@Column(columnName = "survey_id", value = "用户问卷关联的原始问卷的ID。")
	private String questionnaireId;

	@Column("问卷的名称")
	private String name;

	@Column("问卷开始时间")
	private Date startTime;

	@Column("问卷结束时间")
	private Date endTime;

	/**
	 * columnType fixes this column as VARCHAR(50).
	 */
	@Column(value="发起人",columnType="VARCHAR(50)")
	private String sponsor;

	@Column("问卷的说明")
	private String comments;

	@Column("问卷发起的方式，admin：管理员")
	private String surveyMode;

	@Column("是否有回复")
	private Boolean hasReplay;

	/**
	 * The flags are boxed Booleans, so a flag that was never set reads back as null.
	 */
	@Column("是否已参加")
	private Boolean joined;

	@Column("已在本地提交，还未提交到服务器")
	private Boolean localCommit;

	/**
	 * Stored as its own count alongside the questions list.
	 */
	@Column("冗余字段，问卷的题目个数。")
	private Integer questionCount;

	@Column("提交问卷后显示的信息")
	private String commitMessage;

	@Relation
	private List<QsmReplay> replays;

	@Relation
	private List<QsmQuestion> questions;

	// 提交到服务器时的用户答案
	private List<QsmUserAnswer> userAnswers;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getQuestionnaireId() {
		return questionnaireId;
	}

	public String getName() {
		return name;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getSponsor() {
		return sponsor;
	}

	public String getComments() {
		return comments;
	}

	public String getSurveyMode() {
		return surveyMode;
	}

	public Boolean getHasReplay() {
		return hasReplay;
	}

	public void setHasReplay(Boolean hasReplay) {
		this.hasReplay = hasReplay;
	}

	public Boolean getJoined() {
		return joined;
	}

	public void setJoined(Boolean joined) {
		this.joined = joined;
	}

	public void setLocalCommit(Boolean localCommit) {
		this.localCommit = localCommit;
	}

	public Integer getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(Integer questionCount) {
		this.questionCount = questionCount;
	}

	public String getCommitMessage() {
		return commitMessage;
	}

	public List<QsmReplay> getReplays() {
		return replays;
	}

	public List<QsmQuestion> getQuestions() {
		return questions;
	}

	public void setUserAnswers(List<QsmUserAnswer> userAnswers) {
		this.userAnswers = userAnswers;
	}

}
