/*
 * Sends uid's name, region, car and device numbers to User_Info_Post, with the reply going to
 * OnStop.
 */
package com.lansalix.data;

/**
 * Saves the user's details.
 */
public class TUser_Info_Post extends TTask {
	public TUser_Info_Post(String uid, String name, String prov, String city, String area, String carno, String devno, TEvents event) {
		super(event, tsm -> tsm.User_Info_Post(uid, name, prov, city, area, carno, devno));
	}
}
