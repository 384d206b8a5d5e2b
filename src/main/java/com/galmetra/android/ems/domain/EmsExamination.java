/*
 * Holds one learner's exam record as a BaseDomain subclass, with each annotated field described
 * for table mapping through @Table and @Column. The fields cover the exam's owner, schedule,
 * scoring settings, result, status text and remaining retake count. The accessors only read and
 * write these fields, except that the retake count reads as zero when unset. The attached paper
 * travels with the record but, unlike the other fields, has no column annotation.
 */
package com.galmetra.android.ems.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

import java.util.Date;

/**
 * 记录学员自己的考试基本信息。
 */
@Table("记录学员的考试基本信息。")
public class EmsExamination extends BaseDomain{

	@Column("考试所属的人员。")
	private String userId;
	
	@Column("考试的名称")
	private String name;
	
	@Column("考试的备注")
	private String comments;
	
	@Column(value="发起方",columnType="VARCHAR(50)")
	private String sponsor;
	
	@Column("学分")
	private Float credit;
	
	@Column("考试开始时间")
	private Date startTime;
	
	@Column("考试结束时间")
	private Date endTime;
	
	@Column("使用原始的分数")
	private Boolean useRawScore;
	
	@Column("判断你是否通过考试。score> passRate")
	private Float passRate;
	
	@Column("考试的状态，未参加考试：unjoined；参加考试未评卷：unjudged；考试通过：passed；考试未通过：unpassed；")
	private String status;
	
	@Column("剩余补考次数")
	private Integer remainJoinCount;
	
	@Column("最晚交卷时间")
	private Integer maxCostTime;
	
	@Column("获取的学分数")
	private Float score;
	
	/**
	 * Starts at 0f, so a new instance reports a zero total rather than null; every other numeric
	 * field here starts null.
	 */
	@Column("试卷总分")
	private Float totalScore=0f;
	
	@Column("学员考分")
	private Float userExamScore;
	
	@Column("标示是否是自动补考")
	private Boolean autoRejoin;
	
	@Column("最大不操作时间。")
	private Integer maxIdleTime;
	
	@Column("是否允许查看答卷。")
	private String allowViewOldAnswer;
	
	@Column("是否显示结果")
	private Boolean showResult;
	
	private EmsPaper paper;
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getSponsor() {
		return sponsor;
	}

	public void setSponsor(String sponsor) {
		this.sponsor = sponsor;
	}

	public Float getCredit() {
		return credit;
	}

	public void setCredit(Float credit) {
		this.credit = credit;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Boolean getUseRawScore() {
		return useRawScore;
	}

	public void setUseRawScore(Boolean useRawScore) {
		this.useRawScore = useRawScore;
	}

	public Float getPassRate() {
		return passRate;
	}

	public void setPassRate(Float passRate) {
		this.passRate = passRate;
	}

	/**
	 * Boxed overload. A null literal resolves here, since the int overload cannot take null, and
	 * the stored null then reads back as 0.
	 */
	public void setRemainJoinCount(Integer remainJoinCount) {
		this.remainJoinCount = remainJoinCount;
	}

	public Integer getMaxCostTime() {
		return maxCostTime;
	}

	public void setMaxCostTime(Integer maxCostTime) {
		this.maxCostTime = maxCostTime;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The status is kept as a plain string, so no conversion to or from EmsExamStatus happens in
	 * this class.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Unboxes with a null default of 0, so an unset count and zero remaining retakes look the same
	 * to callers; for example, a freshly built record returns 0.
	 */
	public int getRemainJoinCount() {
		return remainJoinCount == null ? 0 : remainJoinCount;
	}

	/**
	 * Primitive overload, chosen for int arguments; it autoboxes into the same field as the
	 * Integer setter.
	 */
	public void setRemainJoinCount(int remainJoinCount) {
		this.remainJoinCount = remainJoinCount;
	}

	public Float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(Float totalScore) {
		this.totalScore = totalScore;
	}

	public Float getUserExamScore() {
		return userExamScore;
	}

	public void setUserExamScore(Float userExamScore) {
		this.userExamScore = userExamScore;
	}

	public Boolean getAutoRejoin() {
		return autoRejoin;
	}

	public void setAutoRejoin(Boolean autoRejoin) {
		this.autoRejoin = autoRejoin;
	}

	public Integer getMaxIdleTime() {
		return maxIdleTime;
	}

	public void setMaxIdleTime(Integer maxIdleTime) {
		this.maxIdleTime = maxIdleTime;
	}

	public String getAllowViewOldAnswer() {
		return allowViewOldAnswer;
	}

	public void setAllowViewOldAnswer(String allowViewOldAnswer) {
		this.allowViewOldAnswer = allowViewOldAnswer;
	}

	public Boolean getShowResult() {
		return showResult;
	}

	public void setShowResult(Boolean showResult) {
		this.showResult = showResult;
	}

	public EmsPaper getPaper() {
		return paper;
	}

	public void setPaper(EmsPaper paper) {
		this.paper = paper;
	}
}
