/*
 * Runs the app once for a person to look at, under the Robolectric runner. It starts the test
 * server on SqlDBX's port, builds the splash, advances its clock, and builds the home screen from
 * the intent the splash started. It then prints every shown text and any dialog still showing.
 */
package com.lansalix.icar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansalix.data.SqlDBX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import tsm.TSMServer;

/**
 * The start command (README), not a test: starts the server stand-in on SqlDBX's port, launches
 * the launcher activity under Robolectric, lets the splash run out and prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		// Unlike AppTestBase, this uses SqlDBX.Port as it stands, 8080 unless changed, and does
		// not reset the data.
		TSMServer.start(SqlDBX.Port);
		Act_Splash splash = Robolectric.buildActivity(Act_Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Building home from the splash's own intent keeps any extras the splash put on it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		View home = Robolectric.buildActivity(Act_Main.class, next).setup().get().getWindow().getDecorView();
		// A fixed wait of about two seconds, 100 idles 20 ms apart, for the server replies to
		// land, since there is no condition to wait on.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		System.out.println("==== " + next.getComponent().getShortClassName() + " ====");
		print(home);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("[" + shadowOf(dialog).getTitle() + "] " + shadowOf(dialog).getMessage());
	}

	/**
	 * Walks the view tree depth-first and prints shown TextViews, which includes buttons and edit
	 * fields because they extend TextView.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown())
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
