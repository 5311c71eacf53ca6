/*
 * Shows a list of activities for the current user. Each time the screen starts, it sends a
 * TUser_Activity request with the app's uid and location. When the result arrives, the event turns
 * the returned data set into row maps and hands them to Act_Ticket_Adapter. Tapping the back image
 * closes the screen.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanronia.javaandroid.TDataSet;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Activity;

import java.util.List;
import java.util.Map;

public final class Act_Ticket extends Activity  {
	
	private CarApp app;
	private Context context;
	private ListView listView;
	List<Map<String, String>> data = null;
	//事件
	private TEvents event=new TEvents(){
		public void OnStart(){}
		// Runs when the request finishes. A null result leaves the current list as it is;
		// otherwise a fresh adapter replaces the old one.
		public void OnStop(Object result){
			if(result != null){
				TDataSet ds = (TDataSet)result;
				data = SqlDBX.DataSetToList(ds);
				listView.setAdapter(new Act_Ticket_Adapter(context, data));
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_ticket);
		getActionBar().hide();
		app=(CarApp)getApplication();
		context=this;
		listView = (ListView) findViewById(R.id.listView1);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Without a known location the request still goes out, with empty province and city and
		// 0,0 coordinates.
		if(app.mlocation != null){
			new TUser_Activity(app.uid,app.mlocation.getProvince(),app.mlocation.getCity(),app.mlocation.getLatitude(),app.mlocation.getLongitude(),event).execute();
		}else{
			new TUser_Activity(app.uid,"","",0,0,event).execute();
		}
	}
	
	public void OnClick(View view){
		if (view.getId()==R.id.imgBack){
			finish();
		}
	}
	
}
