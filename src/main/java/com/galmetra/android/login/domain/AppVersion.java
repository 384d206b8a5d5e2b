/*
 * Latest client version reported by the server: a version string and an absolute download URL.
 */
package com.galmetra.android.login.domain;

/**
 * 类描述：服务端最新的客户端版本
 * 
 */
public class AppVersion {

	//版本号，如 1.0.1
	private String version;

	//下载地址，绝对地址
	private String url;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}
}
