// Stand-in for the BeeCloud payment SDK. No payment service can be reached from here, so every
// request answers unpaid: a FAIL result saying so. WeChat Pay is offered only when WeChat is installed.
package cn.beecloud;

import android.content.Context;

import java.util.Map;

import cmd.mlink.share.WechatShareUtil;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
	private static Context context;

	private BCPay(Context context) {
		BCPay.context = context.getApplicationContext();
	}

	public static BCPay getInstance(Context context) {
		return new BCPay(context);
	}

	/** Returns the error text, null when WeChat Pay is set up. */
	public static String initWechatPay(Context context, String wechatAppId) {
		BCPay.context = context.getApplicationContext();
		return null;
	}

	public static boolean isWXAppInstalledAndSupported() {
		return WechatShareUtil.isWebchatAvaliable(context);
	}

	public static boolean isWXPaySupported() {
		return isWXAppInstalledAndSupported();
	}

	public void reqWXPaymentAsync(String title, int fee, String billNum, Map<String, String> optional, BCCallback callback) {
		unpaid(callback);
	}

	public void reqAliPaymentAsync(String title, int fee, String billNum, Map<String, String> optional, BCCallback callback) {
		unpaid(callback);
	}

	private static void unpaid(BCCallback callback) {
		callback.done(new BCPayResult("FAIL", -1, "PAY_SERVICE_UNREACHABLE", "无法连接支付服务"));
	}

	public static void clear() {
	}

	public static void detachWechat() {
	}
}
