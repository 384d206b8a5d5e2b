/*
 * Generic carrier of a list of synced records together with the server's time.
 */
package com.galmetra.android.ems.domain;

import java.util.List;

/**
 * 与服务器同步的结果。
 */
public class EmsSyncResult<T> {

	/** 服务器时间 */
	private Long serverTime;

	private List<T> result;

	public EmsSyncResult() {
	}

	public EmsSyncResult(List<T> result) {
		this.result = result;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public List<T> getResult() {
		return result;
	}
}
