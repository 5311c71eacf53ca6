package com.lansalix.data;

/**
 * Registers a mobile, or sets its new password, with the code sent to it.
 */
public class TUser_Register extends TTask {
	public TUser_Register(String mobile, String pwd, String verify, TEvents event) {
		super(event, tsm -> tsm.User_Register(mobile, pwd, verify));
	}
}
