package com.lansalix.data;

/**
 * The app's version row on the server (SYS_Info).
 */
public class TSYS_INFO extends TTask {
	public TSYS_INFO(String appcode, TEvents event) {
		super(event, tsm -> tsm.SYS_Info(appcode));
	}
}
