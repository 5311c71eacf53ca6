package com.lansalix.data;

/**
 * Claims the coupon of an activity for the user.
 */
public class TUser_Ticket_Create extends TTask {
	public TUser_Ticket_Create(String uid, String qrcode, TEvents event) {
		super(event, tsm -> tsm.User_Ticket_Create(uid, qrcode));
	}
}
