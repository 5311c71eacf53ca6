package com.lansalix.data;

/**
 * A scanned wash point, with the user's card balance and coupons valid there.
 */
public class TUser_Scan extends TTask {
	public TUser_Scan(String uid, String qrcode, TEvents event) {
		super(event, tsm -> tsm.User_Scan(uid, qrcode));
	}
}
