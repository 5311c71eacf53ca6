package com.lansalix.data;

/**
 * The user's washes, newest first.
 */
public class TUser_History extends TTask {
	public TUser_History(String uid, TEvents event) {
		super(event, tsm -> tsm.User_History(uid));
	}
}
