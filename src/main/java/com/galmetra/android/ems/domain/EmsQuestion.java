/*
 * Mutable bean for one question on a paper, holding its type, text, score, correct answer, the
 * examinee's answer and score, its position, its analysis, and lists of options and attachments.
 * paperId ties it to a paper and showOrder places it in sequence. Every accessor reads or writes
 * its field directly.
 */
package com.galmetra.android.ems.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.List;

@Table
public class EmsQuestion extends BaseDomain{
	@Column("试题目的类型。")
	private String type;

	@Column("试题类容")
	private String content;
	
	@Column("题目的分数")
	private Float score;

	@Column("该字段用语存储正确答案。")
    private String answer;

	@Column("考生针对该问题的答案")
	private String userAnswer;
	
	@Column("用户最终的得分。")
	private Float userScore;

	/**
	 * A plain string. Nothing here checks that it matches the paper whose questions list holds
	 * this question.
	 */
	@Column("试题关联的试卷。")
	private String paperId;
	
	@Column(" 试题在试卷中的排序")
	private Integer showOrder;

	@Column("试题的解析")
	private String analyze;
	
	/**
	 * Set independently of userScore, so the two can disagree, and either one can be null.
	 */
	@Column("是否答对,该值用于判断该题到底是不是做对了。")
	private Boolean passed;
	
	@Relation
	List<EmsQuestionItem> items;
	
	@Relation
	List<EmsAttachment> attachments;
	
	/**
	 * Unlike attachments, this field carries no annotation. It also has package access.
	 */
	List<EmsAttachment> analyzeAttachments;

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public Float getUserScore() {
		return userScore;
	}

	public void setUserScore(Float userScore) {
		this.userScore = userScore;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	public String getAnalyze() {
		return analyze;
	}

	public void setAnalyze(String analyze) {
		this.analyze = analyze;
	}

	public Boolean getPassed() {
		return passed;
	}

	public void setPassed(Boolean passed) {
		this.passed = passed;
	}

	public List<EmsQuestionItem> getItems() {
		return items;
	}

	public void setItems(List<EmsQuestionItem> items) {
		this.items = items;
	}

	public List<EmsAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<EmsAttachment> attachments) {
		this.attachments = attachments;
	}

	public List<EmsAttachment> getAnalyzeAttachments() {
		return analyzeAttachments;
	}

	public void setAnalyzeAttachments(List<EmsAttachment> analyzeAttachments) {
		this.analyzeAttachments = analyzeAttachments;
	}
}
