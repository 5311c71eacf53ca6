/*
 * Runs a recharge flow. Four amount checkboxes act as one choice, and the confirm button opens a
 * full-screen popup where the user picks Alipay or WeChat Pay. Submitting the popup starts an
 * asynchronous BCPay request. The chosen amount is kept in pay_money and read when the popup's
 * submit calls OnPay, which picks the channel from the popup checkboxes. One shared ProgressDialog
 * is shown when a request starts. It is dismissed when WeChat is unavailable or when bcCallback
 * reports a result. BeeCloud and WeChat are set up in onCreate and released in onDestroy.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import java.util.HashMap;
import java.util.Map;

public class Act_Excharge extends Activity {

	private static final String TAG = "ActPay";
	private PopupWindow popupWindow;
	private CarApp app;
	private CheckBox chk1,chk2,chk3,chk4;
	private TextView txtMoney;
	private CheckBox chkAlipay,chkWxpay;
	private Context context;
	
	/**
	 * Amount sent to BCPay is 100 times the figure shown, so the default 10000 matches the 100
	 * option.
	 */
	private int pay_money = 10000;
	private String bill_id;
	private ProgressDialog loadingDialog;
	
	private int pay_type = 0;
	
	/**
	 * Makes the two popup checkboxes act like radio buttons: clicking one checks it and unchecks
	 * the other. A second click on an already checked box still leaves it checked.
	 */
	private View.OnClickListener OnPayMode = new View.OnClickListener() {
		public void onClick(View arg0) {
			if (arg0==chkAlipay) {
				chkAlipay.setChecked(true);
				chkWxpay.setChecked(false);
			}else if (arg0==chkWxpay) {
				chkAlipay.setChecked(false);
				chkWxpay.setChecked(true);
			}
			
		};
	}; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_excharge);
		context = this;
		app = (CarApp) getApplication();
		getActionBar().hide();
		
		// Credentials are set before any BCPay request. A non-null return from initWechatPay holds
		// the WeChat setup error, which is shown but does not block the Alipay path.
		BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
		String wxErrMsg = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
		 if(wxErrMsg != null){
			 Toast.makeText(this, "微信初始化失败："+wxErrMsg, Toast.LENGTH_LONG).show();
		 }
		 
		loadingDialog = new ProgressDialog(this);  
		loadingDialog.setMessage("启动第三方支付，请稍候...");
		loadingDialog.setIndeterminate(true);  
		// Cancelable, so back can hide the dialog while a request is still pending.
		loadingDialog.setCancelable(true);
		
		// chk1 to chk4 are the four amount boxes in the main layout, for 100, 200, 500 and 1000.
		// They are separate from the popup's chkAlipay and chkWxpay fields, even though chk1
		// shares an id name with them.
		chk1 = (CheckBox) this.findViewById(R.id.chkAlipay);
		chk2 = (CheckBox) this.findViewById(R.id.chkCard);
		chk3 = (CheckBox) this.findViewById(R.id.checkBox3);
		chk4 = (CheckBox) this.findViewById(R.id.checkBox4);
	}
	
	protected void onDestroy(){
		super.onDestroy();
		// Releases BCPay state and the WeChat attachment made in onCreate.
		BCPay.clear();
		BCPay.detachWechat();
	}
	
	public void OnClick(View v){
		if (v.getId()==R.id.imgBack) finish();
		else if(v.getId()==R.id.button1){
			// showPay must run first because it assigns txtMoney from the new popup; the amount
			// text is then written into that popup. Example: with chk3 checked the popup shows 500
			// and pay_money becomes 50000. If no box is checked, pay_money keeps its previous
			// value and the popup text stays as laid out.
			showPay(v);
			if(chk1.isChecked()){
				txtMoney.setText("100");
				pay_money = 10000;
			}else if(chk2.isChecked()){
				txtMoney.setText("200");
				pay_money = 20000;
			}else if(chk3.isChecked()){
				txtMoney.setText("500");
				pay_money = 50000;
			}else if(chk4.isChecked()){
				txtMoney.setText("1000");
				pay_money = 100000;
			}
		}
	}
	
	public void OnCheck(View v){
		// Keeps exactly one amount box checked, even when the click has just unchecked an already
		// checked box.
		if (v.getId()==R.id.chkAlipay) {
			chk1.setChecked(true);
			chk2.setChecked(false);
			chk3.setChecked(false);
			chk4.setChecked(false);
		}else if (v.getId()==R.id.chkCard) {
			chk1.setChecked(false);
			chk2.setChecked(true);
			chk3.setChecked(false);
			chk4.setChecked(false);
		}else if (v.getId()==R.id.checkBox3) {
			chk1.setChecked(false);
			chk2.setChecked(false);
			chk3.setChecked(true);
			chk4.setChecked(false);
		}else if (v.getId()==R.id.checkBox4) {
			chk1.setChecked(false);
			chk2.setChecked(false);
			chk3.setChecked(false);
			chk4.setChecked(true);
		}
	}
	
	//付款
	private void OnPay(){
		// The bill number is the current time in milliseconds as a decimal string. Alipay is used
		// only when its box is checked; every other state, including neither box checked, goes to
		// WeChat Pay.
		String bill_id = String.valueOf(System.currentTimeMillis());
		if (chkAlipay.isChecked()) {
			pay_type=3;
			alipay(bill_id,pay_money);
		}else{
			pay_type=4;
			wxpay(bill_id,pay_money);
		}
	}
	
	//充值界面
	private void showPay(View v){
		LayoutInflater lay = LayoutInflater.from(context);
		View popupView = lay.inflate(R.layout.pop_pay, null);
		
		// A new focusable, screen-filling popup is built on every confirm click, and its views
		// replace the field references from any earlier popup.
		popupWindow = new PopupWindow(popupView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		
		txtMoney=(TextView)popupView.findViewById(R.id.textView2);	
		chkAlipay = (CheckBox) popupView.findViewById(R.id.chkAlipay);
		chkAlipay.setChecked(true);
		chkWxpay = (CheckBox) popupView.findViewById(R.id.chkCard);
		chkAlipay.setOnClickListener(OnPayMode);
		chkWxpay.setOnClickListener(OnPayMode);
		Button btnSubmit=(Button)popupView.findViewById(R.id.button1);
		btnSubmit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				// The popup closes before the payment starts, so the loading dialog appears over
				// the plain recharge screen.
				popupWindow.dismiss();
				OnPay();
			}});
		
		Button btnCancel=(Button)popupView.findViewById(R.id.button2);
		btnCancel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}});
			
			ColorDrawable dw = new ColorDrawable(0x90000000);
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.setTouchable(true);
	
			// Centred in the window of the clicked view, with zero offsets.
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	private void wxpay(String bill,int money){
		loadingDialog.show();
		Map<String, String> mapOptional = new HashMap<String, String>();
		mapOptional.put("action","recharge");
		// WeChat must be both installed and able to pay. Otherwise the user is told, and the
		// loading dialog is closed here because no callback will arrive.
		if (BCPay.isWXAppInstalledAndSupported() &&
        BCPay.isWXPaySupported()) {
			// Asynchronous: the result arrives later in bcCallback, which dismisses the loading
			// dialog.
			BCPay.getInstance(context).reqWXPaymentAsync(
			"爱车互联充值支付",
			money,
			bill,
			mapOptional,
			bcCallback);
			}else{
			Toast.makeText(context, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
		}
		
	}
	
	//支付宝支付
    private void alipay(String bill,int money ){
    	loadingDialog.show();
		Map<String, String> mapOptional = new HashMap<String, String>();
		mapOptional.put("action","recharge");
		// No installed-app check is made for Alipay; every outcome comes back through bcCallback.
		BCPay.getInstance(context).reqAliPaymentAsync(
		"爱车互联充值支付",
		money,
		bill,
		mapOptional,
		bcCallback);
	}
    
    BCCallback bcCallback = new BCCallback() {
		   @Override
		   public void done(final BCResult bcResult) {
			   // The UI work below is posted with runOnUiThread, so the toasts and finish run on
			   // the main thread whichever thread done runs on.
			   final BCPayResult bcPayResult = (BCPayResult) bcResult;
			   loadingDialog.dismiss();
			   //此处关闭loading界面

			   Act_Excharge.this.runOnUiThread(new Runnable() {
			   @Override
			   public void run() {
			   String result = bcPayResult.getResult();
			   
			   // SUCCESS closes the recharge screen; every other result keeps it open so the user
			   // can try again.
			   if (result.equals("SUCCESS")){
				   Toast.makeText(context, "用户充值成功", Toast.LENGTH_LONG).show();
				   finish();
			   }

			   else if (result.equals("FAIL")){
				   String toastMsg = "支付失败, 原因: " + 
				   bcPayResult.getErrCode() +
				   " # " + bcPayResult.getErrMsg() +
				   " # " + bcPayResult.getDetailInfo();
				   // Replaces the raw message with a fixed notice only when the error is
				   // PAY_FACTOR_NOT_SET and the detail begins with the Alipay parameter prefix.
				   if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
				    && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
				    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
					}

					Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
					Log.e(TAG, toastMsg);
					//不进入下一个页面，让用户重新选择付款方式进行付款
					}else if (result.equals("UNKNOWN")){
					Toast.makeText(context, "订单状态未知", Toast.LENGTH_LONG).show();
					}else {
					Toast.makeText(context, "invalid return", Toast.LENGTH_LONG).show();
					}

					// The bill id is logged for any result type whenever BCPay returns one.
					if (bcPayResult.getId() != null) {
					Log.w(TAG, "bill id retrieved : " + bcPayResult.getId());
					}
					}
			   });
		   }
	};
    
}
