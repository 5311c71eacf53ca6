/*
 * Shows the splash layout and opens Act_Main after 5000 ms, then finishes so that Back does not
 * return here. The Runnable is posted on a Handler held in a field so that onDestroy can remove
 * it, which stops Act_Main from opening if the splash is closed early.
 */
package com.lansalix.icar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Act_Splash extends Activity {
	private Context context;
	private final int SPLASH_DISPLAY_LENGHT = 5000; // 延迟五秒
	/**
	 * Created while the activity is constructed on the main thread, so the posted Runnable runs on
	 * the UI thread.
	 */
	private final Handler handler = new Handler();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_splash);
		getActionBar().hide();
		context = this;

        // 延迟后进入主界面
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(Act_Splash.this,Act_Main.class);
                Act_Splash.this.startActivity(mainIntent);
                Act_Splash.this.finish();
            }
        } , SPLASH_DISPLAY_LENGHT);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null); // 提前退出时不再进入主界面
		super.onDestroy();
	}
}
