package com.lansalix.data;

/**
 * Signs in with mobile and the password's MD5 (User_Login).
 */
public class TUser_Check extends TTask {
	public TUser_Check(String mobile, String pwd, TEvents event) {
		super(event, tsm -> tsm.User_Login(mobile, pwd));
	}
}
