package com.galmetra.android.qsm.domain;

/**
 * 问卷模块的常量
 */
public interface QsmConstrants {

	/** 选项的编号 */
	String[] ALPHAS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

}
