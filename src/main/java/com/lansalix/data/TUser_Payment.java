package com.lansalix.data;

/**
 * Pays for a wash. The screens give pay_type before amount; the server takes amount first.
 */
public class TUser_Payment extends TTask {
	public TUser_Payment(String device_id, String member_id, String ticket_id, int pay_type, double amount, TEvents event) {
		super(event, tsm -> tsm.User_Payment(device_id, member_id, ticket_id, amount, pay_type));
	}
}
