/*
 * Registers a new account with a mobile number, a verification code and a password. The verify
 * button sends TUser_Verify and, on a true result, starts a 60-second TimeCount that locks the
 * button. The register button checks the form locally before sending TUser_Register with an MD5
 * hash of the password. On success, the uid and mobile are written to the car-link preferences,
 * the password is kept only on CarApp, and Act_Main is started.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lansalix.data.SysUtils;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Register;
import com.lansalix.data.TUser_Verify;

public class Act_Register extends Activity {
	private Context context;
	private CarApp app;
	private CheckBox chkRead;
	private EditText edtMobile, edtVerify, edtPwd1, edtPwd2;
	private Button btnVerify;
	/**
	 * Created in InitView so that onDestroy can cancel it even if it never started.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_register);
		getActionBar().hide();
		context = this;
		app = (CarApp) getApplication();
		InitView();
	}

	@Override
	protected void onDestroy() {
		time.cancel();
		super.onDestroy();
	}

	private void InitView() {
		// A 60-second countdown that ticks once per second.
		time = new TimeCount(60000, 1000);
		chkRead = (CheckBox) findViewById(R.id.chkAlipay);

		edtMobile = (EditText) findViewById(R.id.edtMobile);
		edtVerify = (EditText) findViewById(R.id.edtVerify);
		edtPwd1 = (EditText) findViewById(R.id.edtPwd1);
		edtPwd2 = (EditText) findViewById(R.id.edtPwd2);
		btnVerify = (Button) findViewById(R.id.btnVerify);
	}

	public void OnClick(View view) {
		if (view.getId() == R.id.imgBack)
			finish();
		else if (view.getId() == R.id.btnVerify) {
			String mobile = edtMobile.getText().toString();
			// Only the length is checked: fewer than 11 characters is rejected, and longer input
			// is sent as is.
			if (mobile.length() < 11)
				Toast.makeText(context, "手机号码不正确", Toast.LENGTH_LONG).show();
			else
				new TUser_Verify(mobile, event_verify).execute();

		} else if (view.getId() == R.id.btnRegister) {
			OnSubmit(view);

		}
	}

	public void OnSubmit(View view) {
		String mobile = edtMobile.getText().toString();
		String verify = edtVerify.getText().toString();
		String pwd1 = edtPwd1.getText().toString();
		String pwd2 = edtPwd2.getText().toString();

		// Checks run in this order and only the first failure is shown. The verification code is
		// not checked here and goes to the server as typed.
		if (!chkRead.isChecked())
			Toast.makeText(context, "请先阅读法律条款", Toast.LENGTH_LONG).show();
		else if (pwd1.length() < 6)
			Toast.makeText(context, "密码不能小于6位", Toast.LENGTH_LONG).show();
		else if (!pwd1.equals(pwd2))
			Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
		else
			new TUser_Register(mobile, SysUtils.MD5(pwd1), verify, event_register).execute();
	}

	private TEvents event_verify = new TEvents() {
		@Override
		public void OnStart() {
		}

		@Override
		public void OnStop(Object result) {
			Boolean ret = (Boolean) result;
			// The result is unboxed only when non-null, so a failed request leaves the button
			// usable.
			if (ret != null && ret)
				time.start();
		}
	};

	private TEvents event_register = new TEvents() {
		@Override
		public void OnStart() {
		}

		@Override
		public void OnStop(Object result) {
			if (result == null) {
				Toast.makeText(context, "网络发生故障！", Toast.LENGTH_LONG).show();
			} else {
				DSProxy.TSM.User_RegisterReturns ret = (DSProxy.TSM.User_RegisterReturns) result;
				if (ret.returnValue == 1) {
					app.uid = ret.uid;
					// The typed password is held only in memory. The preferences get uid and
					// mobile, and any stored pwd is removed.
					app.pwd = edtPwd1.getText().toString();
					app.mobile = edtMobile.getText().toString();

					// 把用户名存到本地，密码不存
					SharedPreferences sp = getSharedPreferences("car-link",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("uid", app.uid);
					editor.remove("pwd");
					editor.putString("mobile", app.mobile);
					editor.commit();
					startActivity(new Intent(context, Act_Main.class));
				} else
					Toast.makeText(context, ret.msg, Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Locks btnVerify on every tick and shows the whole seconds left, e.g. 30000 ms remaining
	 * gives 30秒重试. onFinish restores the label, the background and clickability.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			btnVerify.setText("获取验证码");
			btnVerify.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.get_code_btn));
			btnVerify.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btnVerify.setClickable(false);
			btnVerify.setText(millisUntilFinished / 1000 + "秒重试");
			btnVerify.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.get_code_btn_disabled));
		}
	}
}
