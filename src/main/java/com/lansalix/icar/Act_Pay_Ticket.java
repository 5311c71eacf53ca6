/*
 * Lists the tickets the user can apply to one device and returns the tapped ticket to the caller.
 * The device id arrives in the device extra. onStart requests the list through TUser_Ticket_List,
 * and the callback stores the rows in data and binds them to an Act_Pay_Ticket_Adapter. A tap sets
 * RESULT_OK with the row's ticket_id as the ticket extra.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanronia.javaandroid.TDataSet;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.TEvents;
import com.lansalix.data.TUser_Ticket_List;

import java.util.List;
import java.util.Map;

public class Act_Pay_Ticket extends Activity {
	List<Map<String, String>> data;
	Context context;
	CarApp app;
	ListView listView;
	String device_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app = (CarApp) getApplication();
		getActionBar().hide();
		setContentView(R.layout.lay_pay_ticket);

		device_id = getIntent().getStringExtra("device");

		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// data here is the list field; the Intent named data is only declared on the next
				// line.
				String ticket = data.get(position).get("ticket_id");
				Intent data = new Intent();
				data.putExtra("ticket", ticket);
				Act_Pay_Ticket.this.setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	public void OnClick(View view) {
		if (view.getId() == R.id.imgBack)
			finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The request runs on every onStart, so the list is fetched again each time the screen
		// returns to view.
		new TUser_Ticket_List(device_id, app.uid, event).execute();
	}

	private TEvents event = new TEvents() {
		@Override
		public void OnStart() {
		}

		@Override
		public void OnStop(Object result) {

			// A null result leaves the list without an adapter, so no rows show and no tap can
			// occur.
			if (result != null) {
				data = SqlDBX.DataSetToList((TDataSet) result);
				listView.setAdapter(new Act_Pay_Ticket_Adapter(context, data));
			}
		}
	};
}
