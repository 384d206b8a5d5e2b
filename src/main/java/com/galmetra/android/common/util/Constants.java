/*
 * Enumerations for the Q&A "mine" entry kinds and the terminal type.
 */
package com.galmetra.android.common.util;

/**
 * 类描述：常量<br>
 */
public class Constants {

	/**
	 * 问答"我的"入口类型
	 */
	public enum HomeDetail {
		QUESTION, ANSWER, FAVORITE, TOPIC
	}

	/**
	 * 终端类型
	 */
	public enum TerminalType {
		ANDROIDPHONE
	}
}
