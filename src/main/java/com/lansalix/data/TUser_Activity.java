package com.lansalix.data;

/**
 * The coupon activities now running near a place.
 */
public class TUser_Activity extends TTask {
	public TUser_Activity(String uid, String province, String city, double lat, double lng, TEvents event) {
		super(event, tsm -> tsm.User_Activity(uid, province, city, lat, lng));
	}
}
