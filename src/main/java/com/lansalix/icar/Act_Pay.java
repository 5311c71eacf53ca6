/*
 * Shows a wash device's details after a QR code scan and lets the user pay for it by one of four
 * routes. onCreate sets up the BeeCloud SDK and a loading dialog, then starts a TUser_Scan request
 * whose callback fills in the device, card balance and ticket count, and hides options the user
 * cannot afford. The pay button picks the route from whichever checkbox is checked. WeChat Pay and
 * Alipay go through BCPay, with bcCallback reporting the outcome. Card and ticket payments go
 * through TUser_Payment, with event_payment handling the reply. A ticket is picked in
 * Act_Pay_Ticket and returned through onActivityResult under request code 5.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.lanronia.javaandroid.DSProxy;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.SysUtils;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Payment;
import com.lansalix.data.TUser_Scan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Act_Pay extends Activity {
	private Context context;
	private CarApp app;
	private static final String TAG = "ActPay";
	private TextView txtCard, txtTicket, txtDevName, txtAddress, txtPrice;
	private RelativeLayout layoutCard, layoutTicket;
	private int pay_money = 10000;
	private int pay_type = 0;
	private ProgressDialog loadingDialog;
	private String bill_id, device_id;
	private String ticket;
	private CheckBox chkWxpay, chkAlipay, chkCard;
	private PopupWindow popupWindow;
	/**
	 * amount holds the card balance from the scan result. min holds the device's def_money price,
	 * which is the sum sent by every payment route.
	 */
	double amount = 0, min = 0;
	int qty = 0;

	/**
	 * Makes the three checkboxes act as one exclusive group: the tapped box is forced on, so
	 * tapping a checked box does not clear it, and the other two are forced off. It also restores
	 * the balance and ticket-count labels, which onActivityResult overwrites with the chosen
	 * ticket id.
	 */
	private View.OnClickListener OnCheck = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view == chkWxpay) {
				chkWxpay.setChecked(true);
				chkAlipay.setChecked(false);
				chkCard.setChecked(false);
			} else if (view == chkAlipay) {
				chkWxpay.setChecked(false);
				chkAlipay.setChecked(true);
				chkCard.setChecked(false);
			} else if (view == chkCard) {
				chkWxpay.setChecked(false);
				chkAlipay.setChecked(false);
				chkCard.setChecked(true);
			}

			txtCard.setText("(" + amount + " 元)");
			txtTicket.setText("(" + qty + " 张可使用)");
		}
	};
	/**
	 * Handles the TUser_Scan result. A null result closes the screen. Otherwise only the first row
	 * of the returned dataset describes the device, and an empty dataset also closes the screen.
	 */
	private TEvents event = new TEvents() {
		@Override
		public void OnStart() {
		}

		@Override
		public void OnStop(Object result) {
			DSProxy.TSM.User_ScanReturns ret = (DSProxy.TSM.User_ScanReturns) result;
			if (result == null) {
				Toast.makeText(context, "网络发生故障", Toast.LENGTH_LONG).show();
				finish();
			} else {
				amount = ret.card;
				qty = ret.ticket;
				txtCard.setText("(" + ret.card + " 元)");
				txtTicket.setText("(" + ret.ticket + " 张可使用)");
				List<Map<String, String>> list = SqlDBX
						.DataSetToList(ret.returnValue);
				if (list.size() > 0) {
					device_id = list.get(0).get("device_id");
					min = Double.valueOf(list.get(0).get("def_money"));
					txtDevName.setText(list.get(0).get("name"));
					txtAddress.setText(list.get(0).get("address"));
					txtPrice.setText(SysUtils.Scale(min) + "");
					// Card payment is hidden when the balance cannot cover the price, e.g. a
					// balance of 8.0 against a price of 10.0. The ticket row is hidden when fewer
					// than one ticket is left.
					if(amount<min)
						layoutCard.setVisibility(View.GONE);
					if(qty<1)
						layoutTicket.setVisibility(View.GONE);
				} else {
					Toast.makeText(context, "设备不存在,请与运营商联系！", Toast.LENGTH_LONG)
							.show();
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_pay);

		context = this;
		app = (CarApp) getApplication();
		getActionBar().hide();

		// Initialize BeeCloud
		BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID",
				"YOUR_BEECLOUD_APP_SECRET");

		// 初始化微信支付使用的WXAPPID
		String initWxPayResult = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
		// A non-null result is shown as the failure text, but the screen stays open for the other
		// routes.
		if (initWxPayResult != null) {
			Toast.makeText(this, "微信初始化失败：" + initWxPayResult, Toast.LENGTH_LONG)
					.show();
		}

		// 创建支付的loading窗口
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("启动第三方支付，请稍候...");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);

		InitView();

		// device_id starts empty so that OnClick does not open the ticket list before the scan
		// result has supplied a device.
		device_id = "";
		String qrcode = getIntent().getStringExtra("qrcode");
		new TUser_Scan(app.uid, qrcode, event).execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BCPay.clear();
		BCPay.detachWechat();
	}

	private void InitView() {
		layoutCard = (RelativeLayout) findViewById(R.id.layoutCard);
		layoutTicket = (RelativeLayout) findViewById(R.id.layoutTicket);
		txtCard = (TextView) findViewById(R.id.txtCard);
		txtTicket = (TextView) findViewById(R.id.txtTicket);
		txtDevName = (TextView) findViewById(R.id.txtPwd);
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		txtPrice = (TextView) findViewById(R.id.txtPrice);
		chkWxpay = (CheckBox) findViewById(R.id.chkWxpay);
		chkWxpay.setOnClickListener(OnCheck);
		chkAlipay = (CheckBox) findViewById(R.id.chkAlipay);
		chkAlipay.setOnClickListener(OnCheck);
		chkCard = (CheckBox) findViewById(R.id.chkCard);
		chkCard.setOnClickListener(OnCheck);
		chkAlipay.setChecked(true);
	}

	public void OnClick(View view) {
		if (view.getId() == R.id.imgBack)
			finish();
		else if (view.getId() == R.id.labTicket) {
			// The ticket picker opens only once device_id has at least 16 characters. The picked
			// ticket comes back through onActivityResult.
			if (device_id.length() >= 16) {
				Intent intent = new Intent(context, Act_Pay_Ticket.class);
				intent.putExtra("device", this.device_id);
				startActivityForResult(intent, 5);
			}
		} else if (view.getId() == R.id.button1) {

			// The route follows the checked box. Card pays with type 2 and an empty ticket string.
			// When no box is checked, as after picking a ticket, the stored ticket is paid with
			// type 5.
			if (chkWxpay.isChecked())
				wxpay(device_id, min);
			else if (chkAlipay.isChecked())
				alipay(device_id, min);
			else if (chkCard.isChecked())
				new TUser_Payment(device_id, app.uid, "", 2, min, event_payment)
						.execute();
			else
				new TUser_Payment(device_id, app.uid, ticket, 5, min,
						event_payment).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 5) {
			if (resultCode == RESULT_OK) {
				ticket = data.getStringExtra("ticket");
				txtTicket.setText("(" + ticket + "使用)");
				// Clearing all three boxes makes OnClick fall through to the ticket payment
				// branch.
				chkWxpay.setChecked(false);
				chkAlipay.setChecked(false);
				chkCard.setChecked(false);
			}
		}
	}

	/**
	 * Starts a WeChat payment only when the WeChat app is installed and supports payment;
	 * otherwise it warns the user and dismisses the dialog itself. The amount is sent in
	 * hundredths, rounded to absorb floating error: 0.29 * 100 is 28.999999999999996, which
	 * Math.round turns into 29. The current millisecond time serves as the bill number.
	 */
	private void wxpay(String deviceId, double money) {
		loadingDialog.show();
		Map<String, String> mapOptional = new HashMap<String, String>();
		mapOptional.put("action", "wash");
		mapOptional.put("amount", String.valueOf(money));
		mapOptional.put("time", String.valueOf(20 * 60));
		mapOptional.put("device", deviceId);
		if (BCPay.isWXAppInstalledAndSupported()
				&& BCPay.isWXPaySupported()) {
			BCPay.getInstance(context).reqWXPaymentAsync("爱车云洗车支付",
					(int) Math.round(money * 100),
					String.valueOf(System.currentTimeMillis()), // 订单流水号 - 必须唯一
					mapOptional, // optional参数
					bcCallback); // 支付完成后回调入口
		} else {
			Toast.makeText(context, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG)
					.show();
			loadingDialog.dismiss();
		}
	}

	/**
	 * Builds the same request as wxpay but has no availability check, so only bcCallback dismisses
	 * the dialog.
	 */
	private void alipay(String deviceId, double money) {
		loadingDialog.show();
		Map<String, String> mapOptional = new HashMap<String, String>();
		mapOptional.put("action", "wash");
		mapOptional.put("amount", String.valueOf(money));
		mapOptional.put("time", String.valueOf(20 * 60));
		mapOptional.put("device", deviceId);
		BCPay.getInstance(context).reqAliPaymentAsync("爱车云洗车支付",
				(int) Math.round(money * 100),
				String.valueOf(System.currentTimeMillis()), // 订单流水号 - 必须唯一
				mapOptional, // optional参数
				bcCallback); // 支付完成后回调入口
	}

	/**
	 * Receives the SDK result for both WeChat Pay and Alipay. The dialog is dismissed first. The
	 * rest is posted with runOnUiThread, so the toasts and finish run on the UI thread whichever
	 * thread done is called on.
	 */
	BCCallback bcCallback = new BCCallback() {
		@Override
		public void done(final BCResult bcResult) {
			final BCPayResult bcPayResult = (BCPayResult) bcResult;
			// 关闭loading界面
			loadingDialog.dismiss();
			// 显示支付结果提示
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String result = bcPayResult.getResult();
					// Only SUCCESS closes the screen. CANCEL, FAIL, UNKNOWN and any other value
					// leave it open so that the user can try again.
					if (result.equals("SUCCESS")) {
						Toast.makeText(context, "用户支付成功", Toast.LENGTH_LONG)
								.show();
						finish();
					} else if (result.equals("CANCEL")) {
						Toast.makeText(context, "用户取消支付", Toast.LENGTH_LONG)
								.show();
					} else if (result.equals("FAIL")) {
						String toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode()
								+ " # " + bcPayResult.getErrMsg() + " # "
								+ bcPayResult.getDetailInfo();

						if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
								&& bcPayResult
										.getDetailInfo()
										.startsWith("支付宝参数")) {
							toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
						}

						Toast.makeText(context, toastMsg, Toast.LENGTH_LONG)
								.show();
						Log.e(TAG, toastMsg);
					} else if (result.equals("UNKNOWN")) {
						Toast.makeText(context, "订单状态未知", Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(context, "invalid return",
								Toast.LENGTH_LONG).show();
					}

					if (bcPayResult.getId() != null) {
						Log.w(TAG,
								"bill id retrieved : " + bcPayResult.getId());
					}
				}
			});
		}
	};

	/**
	 * Handles the TUser_Payment reply for the card and ticket routes. A returnValue of 1 closes
	 * the screen, and any non-null reply, success included, shows the server's msg.
	 */
	private TEvents event_payment = new TEvents() {
		@Override
		public void OnStart() {
		}

		@Override
		public void OnStop(Object result) {
			if (result != null) {
				DSProxy.TSM.User_PaymentReturns ret = (DSProxy.TSM.User_PaymentReturns) result;
				if (ret.returnValue == 1)
					finish();
				Toast.makeText(context, ret.msg, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "网络发生故障", Toast.LENGTH_LONG).show();
			}

		}
	};
}
