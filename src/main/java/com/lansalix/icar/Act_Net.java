/*
 * Lists the entries returned by TUser_Device for the user's location. Each onStart sends a new
 * query, and its callback replaces the list's adapter with the new rows.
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
import com.lansalix.data.TUser_Device;

import java.util.List;
import java.util.Map;

public class Act_Net extends Activity {

	private Context context;
	private CarApp app;
	private ListView listView;
	/**
	 * Replaced with each result; the adapter holds this same list.
	 */
	List<Map<String, String>> data;
	
	private TEvents event=new TEvents() {
		
		@Override
		public void OnStop(Object result) {
			if (result!=null)
			{
				TDataSet ds=(TDataSet)result;
				
				data=SqlDBX.DataSetToList(ds);
				
				listView.setAdapter(new Act_Net_Adapter(context, data));
			}			
		}
		
		@Override
		public void OnStart() {
			
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_net);
		context=this;
		app=(CarApp) getApplication();
		getActionBar().hide();	
		
		listView = (ListView)findViewById(R.id.listView1);
		
		
	}
	
	/**
	 * onStart runs every time the screen becomes visible, so the list reloads on return. Without a
	 * location, empty province and city and 0.0 coordinates are sent.
	 */
	protected void onStart() {
		
		super.onStart();
		if (app.mlocation!=null){
			new TUser_Device(app.mlocation.getProvince(),app.mlocation.getCity(),app.mlocation.getLatitude(),app.mlocation.getLongitude(),event).execute();
		}else{
			new TUser_Device("","",0.00,0.00,event).execute();
		}
		
	}
	
	public void OnClick(View view){
		if (view.getId()==R.id.imgBack){
			finish();
		}
	}
	
}
