/*
 * Signs a user in. It checks that the mobile field has at least 11 characters and the password is
 * not empty, then sends the mobile and the MD5 hash of the password through TUser_Check. On
 * success, CarApp stores the returned uid, the typed password and the mobile. The uid and mobile
 * are also written to the car-link preferences, and the main screen replaces this one. The
 * register and forgot-password links open their own screens.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lansalix.data.SysUtils;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Check;

public class Act_Login extends Activity {

	private CarApp app;
	private Context context;
	private EditText edtUid,edtPwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_login);
		context = this;
		app = (CarApp) getApplication();
		getActionBar().hide();
		
		edtUid = (EditText) findViewById(R.id.edtUid);
		edtPwd = (EditText) findViewById(R.id.edtPwd);
	}
	
	public void OnClick(View v){
		if (v.getId()==R.id.btnLogin){
			String uid = edtUid.getText().toString();
			String pwd = edtPwd.getText().toString();
			
			// The uid field holds the mobile number, so the same 11-character minimum as the
			// forgot-password screen applies.
			if (uid.length()<11) Toast.makeText(context, "手机号码不正确", Toast.LENGTH_LONG).show();
			else if (pwd.length()<1) Toast.makeText(context, "密码不能为空", Toast.LENGTH_LONG).show();
			else{
				new TUser_Check(uid,SysUtils.MD5(pwd),event).execute();
			}
			
		}
		else if (v.getId()==R.id.txt_register) startActivity(new Intent(this, Act_Register.class));//注册
		else if (v.getId()==R.id.txt_forget) startActivity(new Intent(this, Act_Forget.class));//忘记密码
	}
	
	private TEvents event = new TEvents() {
		
		@Override
		public void OnStop(Object result) {
			if (result==null){
				Toast.makeText(context, "网络发生故障", Toast.LENGTH_LONG).show();
			}else{
				DSProxy.TSM.User_LoginReturns ret = (DSProxy.TSM.User_LoginReturns) result;
				if (ret.returnValue==1){
					app.uid = ret.uid;
					app.pwd = edtPwd.getText().toString();
					app.mobile = edtUid.getText().toString();
					
					SharedPreferences sp = getSharedPreferences("car-link",Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("uid", app.uid);
					// Any previously stored password is removed, so only uid and mobile persist.
					editor.remove("pwd");
					editor.putString("mobile", app.mobile);
					editor.commit();
					startActivity(new Intent(context,Act_Main.class));
					// finish removes the login screen, so back from the main screen does not
					// return here.
					finish();
				}else{
					Toast.makeText(context, ret.msg, Toast.LENGTH_LONG).show();
				}
				
			}
		}
		
		@Override
		public void OnStart() {
			
		}
	};
}
