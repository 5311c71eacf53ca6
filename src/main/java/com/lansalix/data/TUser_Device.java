package com.lansalix.data;

/**
 * The wash points near a place, nearest first.
 */
public class TUser_Device extends TTask {
	public TUser_Device(String province, String city, double lat, double lng, TEvents event) {
		super(event, tsm -> tsm.User_Device(province, city, lat, lng));
	}
}
