/*
 * Persisted per-user questionnaire sync setting. lastUpdateTime holds the time of the previous
 * sync with the server and is a boxed Long that may be null.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

/**
 * 用户的问卷同步配置。
 */
@Table("用户的问卷同步配置")
public class QsmSetting extends BaseDomain {

	@Column("配置所属的人员")
	private String userId;

	@Column("上次与服务器同步的时间")
	private Long lastUpdateTime;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

}
