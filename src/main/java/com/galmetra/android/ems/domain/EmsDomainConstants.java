/*
 * String constants for exam status, submission results and states, answer-viewing modes, question
 * types, attachment types and two answer separators. Fields of an interface are implicitly public,
 * static and final, so code refers to them through the interface with no instance.
 */
package com.galmetra.android.ems.domain;

public interface EmsDomainConstants {
	/**
	 * Same text as EXAM_STATUS_JOIN_UNSUBMIT, so an equals check cannot tell the two apart.
	 */
	public static final String JOIN_UNSUBMIT = "join_unsubmit";
	public static final String OVER_SUBMIT = "over_submit";
	
	public static final String EXAM_STATUS_UNJOINED = "unjoined";
	public static final String EXAM_STATUS_UNJUDGE = "unjudged";
	public static final String EXAM_STATUS_PASS = "passed";
	public static final String EXAM_STATUS_UNPASS = "unpassed";
	public static final String EXAM_STATUS_JOIN_UNSUBMIT = "join_unsubmit";
	
	/*提交试卷结果*/
	public static final String SUBMIT_EXPIRE = "expire";
	/**
	 * SUBMIT_DUPLICATE and DUP_SUBMIT are different strings, "duplicate" versus "dup_submit", so a
	 * check against one never matches the other.
	 */
	public static final String SUBMIT_DUPLICATE = "duplicate";
	public static final String SUBMIT_SUCCESS = "success";
	public static final String OLD_SUBMIT = "old_submit";
	public static final String DUP_SUBMIT = "dup_submit";
	public static final String SUBMIT_STATUS_LOCAL = "submit_local";
	public static final String SUBMIT_STATUS_SERVER = "submit_server";
	public static final String SUBMIT_STATUS_NOT = "submit_not";
	
	public static final String VIEW_ANSWER_ALLOW_SOME = "allowSome";
	public static final String VIEW_ANSWER_ALLOW_ALL = "allowAll";
	public static final String VIEW_ANSWER_NO = "no";
	
	/*问题类型*/
	 public static final String QUESTION_TYPE_QUESTIONS="QUESTIONS";
	 public static final String QUESTION_TYPE_SINGLE="SINGLE";     
	 public static final String QUESTION_TYPE_MULTIPLE="MULTIPLE";     
	 public static final String QUESTION_TYPE_JUDGMENT="JUDGMENT";     
	 public static final String QUESTION_TYPE_FILL="FILL";     
	 public static final String QUESTION_TYPE_ASCERTAIN="ASCERTAIN";     
	 /**
	  * Two backticks, unlike the comma in USER_ANSWER_SEPERATOR, so text joined with one separator
	  * will not split on the other.
	  */
	 public static final String ANSWER_SEPERATOR="``";     
	 public static final String USER_ANSWER_SEPERATOR=",";     
	 
	 /**
	  * Constant names and values differ in this group: TITLE holds "ITEM" and ITEM holds "OPTION",
	  * so match stored text by value, not by constant name.
	  */
	 public static final String ATTACHMENT_TYPE_TITLE="ITEM";  //题目中的资源
	 public static final String ATTACHMENT_TYPE_ITEM="OPTION";   //选项中的资源
	 public static final String ATTACHMENT_TYPE_ANSWER="ANSWER"; //答案中的资源
	 public static final String ATTACHMENT_TYPE_ANALYZE="ANALYZE"; //解析中的资源
}
