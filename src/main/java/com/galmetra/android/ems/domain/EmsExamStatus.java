package com.galmetra.android.ems.domain;

/** 
 * 考试的状态：
 *   WAITING 未开放
 *   JOINABLE 可进行考试
 *   REJOINABLE 补考
 *   PASSED 通过
 *   FAILED 失败
 *   MISSED 错过
 *   UNSUBMITED 未交卷
 *   UNJUDGED 未评卷
 */
public enum EmsExamStatus {
	/**
	 * 未开放
	 */
	WAITING,
	/**
	 * 可进行考试
	 */
	JOINABLE,
	/**
	 * 补考
	 */
	REJOINABLE,
	/**
	 * 通过
	 */
	PASSED,
	/**
	 * 失败
	 */
	FAILED,
	/**
	 * 错过
	 */
	MISSED,
	/**
	 * 未交卷
	 */
	UNSUBMITED,
	/**
	 * 未评卷
	 */
	UNJUDGED
}
