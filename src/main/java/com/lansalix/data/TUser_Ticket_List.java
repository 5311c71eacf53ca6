package com.lansalix.data;

/**
 * The user's unused coupons valid at a wash point.
 */
public class TUser_Ticket_List extends TTask {
	public TUser_Ticket_List(String device_id, String uid, TEvents event) {
		super(event, tsm -> tsm.User_Ticket_List(device_id, uid));
	}
}
