// Stand-in for the camera scanner. There is no camera here, so it finishes without a result; a real
// scan returns its text as the "result" extra.
package com.karics.library.zxing.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
