/*
 * Edits the user's name. The field starts from app.userInfo, and saving posts TUser_Info_Post with
 * the new name plus the other profile fields read back unchanged from app.userInfo.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanronia.javaandroid.DSProxy;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Info_Post;

public class Act_User_Info_Set extends Activity {

	private Context context;
	private CarApp app;
	private EditText edtName;
	//事件
	private TEvents event=new TEvents(){
		public void OnStart(){}
		public void OnStop(Object result){
			if(result != null){
				DSProxy.TSM.User_Info_PostReturns ret=(DSProxy.TSM.User_Info_PostReturns)result;
				// On a return value of 1 the local copy is updated before finishing, so earlier
				// screens show the new name in their onStart. Other values toast the server's
				// message, and a null result does nothing.
				if (ret.returnValue == 1){
					// The name is read from the field again when the reply arrives, not taken from
					// the value that was posted.
					app.userInfo.put("name", edtName.getText().toString());
					finish();
				}else{
					Toast.makeText(context, ret.msg, Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_user_info_set);
		context = this;
		app = (CarApp)getApplication();
		getActionBar().hide();
		edtName = (EditText)findViewById(R.id.edtName);
		edtName.setText(app.userInfo.get("name"));
	}

	public void OnClick(View view){
		if (view.getId()==R.id.imgBack){
			finish();
		}else if (view.getId()==R.id.button1){
			String name = edtName.getText().toString();
			String prov = app.userInfo.get("province");
			String city = app.userInfo.get("city");
			String area = app.userInfo.get("area");
			String carno = app.userInfo.get("carno");
			String devno = app.userInfo.get("devno");
			new TUser_Info_Post(app.uid, name, prov, city, area, carno, devno, event).execute();
		}else if (view.getId()==R.id.txtPwd){
			Intent intent = new Intent(context,Act_Forget.class);
			startActivity(intent);
		}
	}
	
}
