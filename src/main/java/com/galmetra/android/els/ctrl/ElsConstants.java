/*
 * Shared string keys and a study-completion fraction, held as constants that implementing or
 * importing classes can read.
 */
package com.galmetra.android.els.ctrl;

public interface ElsConstants {
	
	public static final String ELS = "els";
	
	/**
	 * 学习完成百分比
	 */
	public static final float STUDY_COMPLETE_PERCENT = 0.8f;
	
	public static final String COURSE_ID = "course_id";
	
	public static final String COURSE = "course";
	
	public static final String ID = "id";

}
