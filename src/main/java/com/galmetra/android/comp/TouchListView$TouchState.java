package com.galmetra.android.comp;

// 当前的值
public enum TouchListView$TouchState {
	PULL, RELEASE, REFRESH, DONE, CANCLE
};
