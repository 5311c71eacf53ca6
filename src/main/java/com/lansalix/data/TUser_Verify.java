package com.lansalix.data;

/**
 * Asks the server to send a verification code to the mobile.
 */
public class TUser_Verify extends TTask {
	public TUser_Verify(String mobile, TEvents event) {
		super(event, tsm -> tsm.User_Verify(mobile));
	}
}
