/*
 * Mutable bean for one exam paper, holding its exam and paper identity, its list of EmsQuestion
 * objects, the examinee's attempt and submission history, and the grading outcome. It extends
 * BaseDomain, with @Table on the class, @Column on the scalar fields and @Relation on the question
 * list. Every accessor reads or writes its field directly with no checks. Nothing here keeps the
 * fields consistent with each other, such as questionCount matching the size of the questions
 * list.
 */
package com.galmetra.android.ems.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.Date;
import java.util.List;

@Table
public class EmsPaper extends BaseDomain{

	@Column ("考试的Id")
	private String examId;
	
	@Column ("试卷的编码")
	private String code;

	@Column ("试卷的名称")
	private String name;

	@Column ("试卷生成日期。")
    private Date generateTime;

    @Relation
	private List<EmsQuestion> questions;

	/**
	 * The setter accepts any string. EmsDomainConstants offers SUBMIT_STATUS_LOCAL,
	 * SUBMIT_STATUS_SERVER and SUBMIT_STATUS_NOT, but nothing here checks values against them.
	 */
	@Column("标示当前试卷是否已经交卷。")
	private String submitStatus;//  LOCAL 已操作到本地;    SERVER已提交到服务器;

	@Column("第一次参加考试的时间。")
	private Date firstJoinTime;

	@Column("最后一次参加的时间。")
	private Date lastJoinTime;
	
	@Column("标示学员是不是被强制交卷了。")
	private Boolean forceSubmitted;
	
	/**
	 * Like the other boxed fields except showResult, this starts as null, so unboxing it before a
	 * value is set throws NullPointerException.
	 */
	@Column("标示用户打开考试试卷的次数。")
	private Integer joinCount;
	
	@Column("总共考试花费的时间，单位为秒")
	private Integer costedTime;
	
	@Column("提交时间。")
	private Date submitTime;
	
	@Column("服务器返回服务器保存考试结果的")
	private String examResultId;
	
	@Column("该考卷或得的学分")
	private Float credit;
	
	@Column("考卷获得的分数")
	private Float score;
	
	@Column("标示该学员是否通过考试。")
	private Boolean passed;
	
	@Column("问题总数目。")
	private Integer questionCount;
	
	/**
	 * This is the only field given a starting value, so a new paper reports true until a caller
	 * sets otherwise.
	 */
	@Column("是否显示结果")
	private Boolean showResult = true;

	public String getExamId() {
		return examId;
	}

	public void setExamId(String examId) {
		this.examId = examId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getGenerateTime() {
		return generateTime;
	}

	public void setGenerateTime(Date generateTime) {
		this.generateTime = generateTime;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this paper's questions.
	 */
	public List<EmsQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(List<EmsQuestion> questions) {
		this.questions = questions;
	}

	public String getSubmitStatus() {
		return submitStatus;
	}

	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}

	public Date getFirstJoinTime() {
		return firstJoinTime;
	}

	public void setFirstJoinTime(Date firstJoinTime) {
		this.firstJoinTime = firstJoinTime;
	}

	public Date getLastJoinTime() {
		return lastJoinTime;
	}

	public void setLastJoinTime(Date lastJoinTime) {
		this.lastJoinTime = lastJoinTime;
	}

	public Boolean getForceSubmitted() {
		return forceSubmitted;
	}

	public void setForceSubmitted(Boolean forceSubmitted) {
		this.forceSubmitted = forceSubmitted;
	}

	public Integer getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(Integer joinCount) {
		this.joinCount = joinCount;
	}

	public Integer getCostedTime() {
		return costedTime;
	}

	public void setCostedTime(Integer costedTime) {
		this.costedTime = costedTime;
	}

	public Date getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public String getExamResultId() {
		return examResultId;
	}

	public void setExamResultId(String examResultId) {
		this.examResultId = examResultId;
	}

	public Float getCredit() {
		return credit;
	}

	public void setCredit(Float credit) {
		this.credit = credit;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	/**
	 * This is the primitive overload. A boolean argument picks it and is boxed, while a Boolean
	 * object or a literal null goes to setPassed(Boolean).
	 */
	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	/**
	 * Null until either setPassed overload runs.
	 */
	public Boolean getPassed() {
		return passed;
	}
	
	public void setPassed(Boolean passed) {
		this.passed = passed;
	}

	public Integer getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(Integer questionCount) {
		this.questionCount = questionCount;
	}

	public Boolean getShowResult() {
		return showResult;
	}

	public void setShowResult(Boolean showResult) {
		this.showResult = showResult;
	}
}
