/*
 * Persisted record of a logged-in user: user and company identifiers, company name, login name,
 * password, display name, login status and last login time. Each field is mapped to a column
 * through @Column, and all but the last login time have getters and setters.
 */
package com.galmetra.android.login.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

import java.util.Date;

/**
 * The table annotation carries a descriptive label as its value.
 */
@Table(value="登录用户表")
public class UserLogin extends BaseDomain {

	@Column("用户ID")
	private String userId;

	@Column("公司ID")
	private String corpCode;

	@Column("公司名称")
	private String corpName;

	@Column("登录名")
	private String loginName;

	@Column("密码，md5")
	private String password;

	@Column("用户姓名")
	private String userName;

	@Column("登录状态")
	private String loginStatus;

	@Column("最后一次登录时间")
	private Date lastLoginTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}
}
