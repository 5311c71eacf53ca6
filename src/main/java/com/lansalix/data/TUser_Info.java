/*
 * Fetches the row for uid through User_Info and hands it to OnStop.
 */
package com.lansalix.data;

/**
 * The user's row.
 */
public class TUser_Info extends TTask {
	public TUser_Info(String uid, TEvents event) {
		super(event, tsm -> tsm.User_Info(uid));
	}
}
