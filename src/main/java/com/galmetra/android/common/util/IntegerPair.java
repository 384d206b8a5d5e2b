/*
 * An android.util.Pair of two Integers built from primitive ints.
 */
package com.galmetra.android.common.util;

import android.util.Pair;

/**
 * 类描述：整数对<br>
 */
public class IntegerPair extends Pair<Integer, Integer> {

	public IntegerPair(int first, int second) {
		super(first, second);
	}
}
