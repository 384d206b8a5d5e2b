/*
 * Groups the shared string and int codes; as interface fields each one is implicitly public,
 * static and final, so callers read them directly without an instance.
 */
package com.galmetra.android.login.ctrl;

public interface LoginConstants {

	public String LS_NAME_OR_PSW_INCORRECT = "name_or_psw_incorrect";
	public String LS_PASS = "pass";
	public String LS_CORP_CODE_IS_NOTEXIST = "corp_code_is_notexist";
	public String LS_USER_IS_NOT_ACTIVATE = "user_is_not_activate";

	/**
	 * No two int codes in this interface share a value, so any one can be matched without
	 * clashing; keep new values distinct.
	 */
	public int LOAD_LAST_LOGIN_USER = 100;
	public int CHECK_NETWORK = 101;
	public int NETWORK_ONLINE = 102;
	public int NETWORK_OFFLINE = 103;
	public int CHECK_USER = 104;
	public int LOGIN = 105;
	public int INDEX = 106;
	public int CHECK_APP_VERSION = 107;
	public int APP_UPDATE = 108;
	
	/**
	 * Each start code's finish partner is start plus one.
	 */
	public int SYNC_ELS_START = 50;
	public int SYNC_ELS_FINISH = 51;
	public int SYNC_EMS_START = 60;
	public int SYNC_EMS_FINISH = 61;
	public int SYNC_QSM_START = 70;
	public int SYNC_QSM_FINISH = 71;
	
	public int SUCCESS = 10;
	public int FAILED = 11;
	public int FINISH = 12;
	public int LOGIN_SUCESS = 20;

	public int ONLINE_MODE = 1;
	public int OFFLINE_MODE = 0;
}
