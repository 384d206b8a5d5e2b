/*
 * Option labels A to Z; index 0 is "A", and the 26 entries cover indices 0 through 25.
 */
package com.galmetra.android.ems.util;

public interface EmsConstants {
	/** 选项编号 */
	public static final String[] ALPHAS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
}
