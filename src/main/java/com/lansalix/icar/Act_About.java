/*
 * Shows the static about screen with the action bar hidden; tapping the back image closes it.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Act_About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_about);
		getActionBar().hide();
	}
	
	public void OnClick(View v){
		if (v.getId()==R.id.imgBack) finish();
	}
	
}
