/*
 * Persisted per-user exam sync setting. lastUpdateTime records the previous synchronisation and is
 * a boxed Long, so it may be null.
 */
package com.galmetra.android.ems.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

/**
 * 用户的考试同步设置。
 */
@Table
public class EmsSetting extends BaseDomain {

	@Column("用户ID")
	private String userId;

	@Column("上次同步时间")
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
