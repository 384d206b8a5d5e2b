/*
 * Looks up and stores users in the local user_login table through CommonDBUtil, so a login can be
 * checked without the server: by id, by corp code, login name and password together, or by newest
 * last_login_time, and saveLoginUser writes a user back.
 */
package com.galmetra.android.login.ctrl;

import android.util.Log;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.login.domain.UserLogin;

public class LoginOffineService {
	
	public static UserLogin getUser(String userId){
		UserLogin user = CommonDBUtil.getUniqueEntity("SELECT * FROM user_login where id = ?", new String[]{userId}, UserLogin.class);
		return user;
	}
	
	public static UserLogin login(String corpCode,String loginName,String password){
		UserLogin user = CommonDBUtil.getUniqueEntity("SELECT * FROM user_login WHERE corp_code = ? and login_name = ? and password =?", 
				new String[]{corpCode,loginName,password}, UserLogin.class);
		return user;
	}
	
	public static UserLogin getLastLoginUser() {
		UserLogin userLogin = null;
		try {
			// The query has no placeholders, so the argument array is null; any failure is logged
			// and null is returned.
			userLogin = CommonDBUtil.getUniqueEntity("SELECT * FROM user_login  ORDER BY last_login_time DESC LIMIT 1", null, UserLogin.class);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(LoginOffineService.class.getName(), "获取最后一次登录用户失败！", e);
		}
		return userLogin;
	}

	public static void saveLoginUser(UserLogin userLogin) {
		
		CommonDBUtil.saveOrReplace(userLogin);
	}
}
