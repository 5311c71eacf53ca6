/*
 * Shows the user's history. Each time the screen starts, TUser_History fetches rows for app.uid.
 * The OnStop callback turns the returned TDataSet into a list of maps with SqlDBX.DataSetToList
 * and hands it to Act_History_Adapter.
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
import com.lansalix.data.TUser_History;

import java.util.List;
import java.util.Map;

public class Act_History extends Activity {

	private CarApp app;
	private Context context;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_history);
		getActionBar().hide();
		app = (CarApp) getApplication();
		context = this;
		listView = (ListView) findViewById(R.id.listView1);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Running in onStart rather than onCreate reloads the list each time the screen becomes
		// visible again.
		new TUser_History(app.uid,event).execute();
	}
	
	public void OnClick(View v){
		if (v.getId()==R.id.imgBack) finish();
	}
	
	private TEvents event = new TEvents() {
		
		@Override
		public void OnStop(Object result) {
			// A null result leaves whatever adapter is already set in place.
			if (result!=null){
				final TDataSet ds = (TDataSet) result;
				List<Map<String, String>> data = SqlDBX.DataSetToList(ds);
				listView.setAdapter(new Act_History_Adapter(context, data));
			}
			
		}
		
		@Override
		public void OnStart() {
			
		}
	};
}
