/*
 * Shows the mobile and name from the shared app.userInfo. They are refreshed in onStart, so edits
 * made in Act_User_Info_Set appear on return. Other clicks open the password or name screens, and
 * the close button logs out through OnClose.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Act_User_Info extends Activity {

	private Context context;
	private CarApp app;
	private TextView txtMobile;
	private TextView txtName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_user_info);
		context = this;
		app = (CarApp)getApplication();
		getActionBar().hide();
		txtMobile = (TextView)findViewById(R.id.txtMobile);
		txtName = (TextView)findViewById(R.id.txtName);
	}

	@Override
	protected void onStart() {
		super.onStart();
		txtMobile.setText(app.userInfo.get("mobile"));
		txtName.setText(app.userInfo.get("name"));
	}

	public void OnClick(View view){
    	if(view.getId()==R.id.imgBack){
    		finish();
    	}else if(view.getId()==R.id.button1){
    		OnClose();
    	}else if(view.getId()==R.id.txtPwd){
    		Intent intent = new Intent(context,Act_Forget.class);
    		startActivity(intent);
    	}else if(view.getId()==R.id.txtName){
    		Intent intent = new Intent(context,Act_User_Info_Set.class);
    		startActivity(intent);
    	}
	}
	
	/**
	 * Blanks the stored uid, mobile and pwd in the "car-link" preferences, sends the user to the
	 * home screen and kills the process, which also drops the in-memory app state. commit writes
	 * synchronously, so the blanks are saved before the process dies.
	 */
	private void OnClose() {
		SharedPreferences sp = context.getSharedPreferences("car-link",
		Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("uid", "");
		editor.putString("mobile", "");
		editor.putString("pwd", "");
		editor.commit();
		//将已显示的activity退出
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		//调用android.os.Process类的killProcess()方法杀掉进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
}
