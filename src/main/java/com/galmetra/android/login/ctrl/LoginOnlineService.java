/*
 * Declares the remote login calls as annotated methods: the interface is bound to "login" with "."
 * as separator, and each method to a ".do" name. Each argument is sent under the name in its
 * @ServiceParameter.
 */
package com.galmetra.android.login.ctrl;

import com.galmetra.android.login.domain.AppVersion;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

@ServiceInterface(value = "login", seperator = ".")
public interface LoginOnlineService {

	@ServiceMethod(value = "login.do")
	public UserLogin login(@ServiceParameter("corpCode")String corpCode,
			@ServiceParameter("loginName")String loginName,
			@ServiceParameter("password")String password);
	
	@ServiceMethod(value = "getLatestAppVersion.do")
	public AppVersion getLatestAppVersion(
			@ServiceParameter("terminal")String terminal
			);
}
