/*
 * Shows the user's profile summary and a menu of entries. On create, if uid has more than one
 * character, it requests TUser_Info. The event stores the first returned row in the shared
 * app.userInfo, which other screens read and edit, and fills the name, score, amount and ticket
 * fields. onStart redraws the name from app.userInfo, so a name changed in Act_User_Info_Set shows
 * on return. Menu clicks open the info, exchange, about and history screens, and the rest show a
 * placeholder toast.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanronia.javaandroid.TDataSet;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.SysUtils;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Info;

import java.util.List;
import java.util.Map;

public class Act_User extends Activity {

	private TextView txtUser;
	private TextView txtScore;
	private TextView txtMoney;
	private TextView txtTicket;
	private CarApp app;
	private Context context;
	
	//事件
	private TEvents event_info=new TEvents(){
		public void OnStart(){}
		public void OnStop(Object result){
			if(result != null){
				TDataSet ds = (TDataSet)result;
				List<Map<String, String>> userInfoList = SqlDBX.DataSetToList(ds);
				// Only the first row is used, so the request is expected to return at least one.
				app.userInfo = userInfoList.get(0);
				if (app.userInfo.get("name").trim().length() > 0) {
					txtUser.setText(app.userInfo.get("name"));
				} else {
					// A blank or whitespace-only name shows a placeholder instead.
					txtUser.setText("未设置");
				}
				txtScore.setText(app.userInfo.get("score"));
				// The amount string is parsed as a float and passed through SysUtils.Scale before
				// display.
				txtMoney.setText(String.valueOf(SysUtils.Scale(Float.valueOf(app.userInfo.get("amount")))));
				txtTicket.setText(app.userInfo.get("ticket"));
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app = (CarApp)getApplication();
		getActionBar().hide();
		setContentView(R.layout.lay_user);
		txtUser=(TextView) findViewById(R.id.txtUser);
		txtScore=(TextView) findViewById(R.id.txtScore);
		txtMoney=(TextView) findViewById(R.id.txtMoney);
		txtTicket=(TextView) findViewById(R.id.txtTicket);
		// A uid of zero or one character skips the request, leaving the fields as the layout
		// defines them.
		if(app.uid.length()>1){
			new TUser_Info(app.uid,event_info).execute();
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(app.userInfo.get("name").trim().length()>0){
    		txtUser.setText(app.userInfo.get("name"));
    	}
	}
	
	public void OnClick(View view){
		if(view.getId()==R.id.btnBack){
			finish();
		}else if((view.getId()==R.id.txtUser) || (view.getId()==R.id.imgUser)){
    		Intent intent = new Intent(this,Act_User_Info.class);
    		startActivity(intent);
    	}else if(view.getId()==R.id.act_excharge){
    		Intent intent = new Intent(this, Act_Excharge.class);
    		startActivity(intent);
    	}else if(view.getId()==R.id.act_share){
    		Toast.makeText(context, "暂无数据，敬请期待", Toast.LENGTH_LONG).show();
    	}else if(view.getId()==R.id.act_money){
    		Toast.makeText(context, "暂无数据，敬请期待", Toast.LENGTH_LONG).show();
    	}else if(view.getId()==R.id.act_about){
    		Intent intent = new Intent(this, Act_About.class);
    		startActivity(intent);
    	}else if(view.getId()==R.id.act_history){
    		Intent intent = new Intent(this, Act_History.class);
    		startActivity(intent);
    	}else if(view.getId()==R.id.act_mycar){
    		Toast.makeText(context, "暂无数据，敬请期待", Toast.LENGTH_LONG).show();
    	}else if(view.getId()==R.id.act_message){
    		Toast.makeText(context, "暂无数据，敬请期待", Toast.LENGTH_LONG).show();
    	}else if(view.getId()==R.id.act_question){
    		Toast.makeText(context, "暂无数据，敬请期待", Toast.LENGTH_LONG).show();
    	}
	}
	
}
