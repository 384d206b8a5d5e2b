/*
 * Holds one sync response: the server's timestamp and the user questionnaires it returned.
 */
package com.galmetra.android.qsm.domain;

import java.util.List;

public class QsmSyncResult {
	private Long serverTime;
	
	private List<QsmUserQuestionnaire> results;

	public QsmSyncResult() {

	}

	/**
	 * Sets only the result list; serverTime stays null until setServerTime is called.
	 */
	public QsmSyncResult(List<QsmUserQuestionnaire> results) {
		super();
		this.results = results;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

	public List<QsmUserQuestionnaire> getResults() {
		return results;
	}

	public void setResults(List<QsmUserQuestionnaire> results) {
		this.results = results;
	}
}
