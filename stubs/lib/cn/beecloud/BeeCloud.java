// Stand-in for the BeeCloud payment SDK's set-up call; no payment service is reachable from here.
package cn.beecloud;

public class BeeCloud {
	public static void setAppIdAndSecret(String appId, String appSecret) {
	}
}
