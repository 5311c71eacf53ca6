package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalix.data.SqlDBX;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import tsm.TSMServer;

/** Runs the app under Robolectric against the server stand-in, started once on a free port and reseeded before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private static int port;

	@Before
	public void server() throws Exception {
		if (port == 0) {
			port = freePort();
			TSMServer.start(port);
		}
		TSMServer.reset();
		SqlDBX.Port = port;
	}

	/** A value straight from the server's database. */
	static Object sql(String query, Object... params) throws Exception {
		try (PreparedStatement st = TSMServer.db.prepareStatement(query)) {
			for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
			if (!st.execute()) return st.getUpdateCount();
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	CarApp app() {
		return (CarApp) RuntimeEnvironment.getApplication();
	}

	/** What the sign-in screens saved in the "car-link" preferences. */
	String saved(String key) {
		return app().getSharedPreferences("car-link", Context.MODE_PRIVATE).getString(key, null);
	}

	/** The seeded member with washes, balance and coupons. */
	void signIn() {
		app().uid = "M0001";
		app().mobile = "13800000001";
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	<T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the server calls finish and their replies run on the UI thread. */
	static void waitFor(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
			idle();
			if (done.getAsBoolean()) return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}

	/** The screen's list, once its rows have come. */
	static ListView loaded(Activity screen) {
		ListView list = screen.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void clickOpens(Activity from, int id, Class<?> screen) {
		click(from, id);
		assertOpened(from, screen);
	}

	/** The screen that a click or a reply opened. */
	static void assertOpened(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
	}
}
