/*
 * Covers the activity list and its details screen, the coupon claim behind a countdown, and the
 * nearby wash-point list with and without a device position. The list tests build rows straight
 * from the adapter, so they check the bound text and drawables, not what is laid out on screen.
 * The claim test moves the main looper's clock forward to step through the countdown, and claims
 * twice to reach the once-per-member refusal.
 */
package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class TicketTest extends AppTestBase {
	@Test
	public void activitiesAreListedColouredByTypeAndOpenTheirDetails() {
		signIn();
		Act_Ticket screen = start(Act_Ticket.class);
		ListView list = loaded(screen);
		// The four activities are expected in this order, and the row at index i takes the
		// background and button drawable at index i.
		int[] buttons = { R.drawable.blue_btn, R.drawable.green_btn, R.drawable.red_btn, R.drawable.yellow_btn };
		int[] backgrounds = { R.drawable.blue_bg, R.drawable.green_bg, R.drawable.red_bg, R.drawable.yellow_bg };
		assertEquals(buttons.length, list.getAdapter().getCount());
		for (int i = 0; i < buttons.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(backgrounds[i], shadowOf(row.findViewById(R.id.layout1).getBackground()).getCreatedFromResId());
			assertEquals(buttons[i], shadowOf(row.findViewById(R.id.button1).getBackground()).getCreatedFromResId());
		}
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("本活动由蓝天洗车行提供", ((TextView) first.findViewById(R.id.textView1)).getText().toString());
		// The button, not the row, starts the details screen. It passes the activity as the map
		// extra, whose qrcode is checked.
		first.findViewById(R.id.button1).performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(Act_Ticket_Details.class.getName(), details.getComponent().getClassName());
		assertEquals("A001", ((Map<?, ?>) details.getSerializableExtra("map")).get("qrcode"));
	}

	@Test
	public void aCouponIsClaimedOnceAfterTheCountdown() {
		// The uid is set directly, without signing in. The first claim is expected to succeed and
		// the second is expected to be refused as a repeat.
		app().uid = "M0002";
		HashMap<String, String> activity = new HashMap<>();
		activity.put("url", "http://share.example/a1.html");
		activity.put("qrcode", "A001");
		Act_Ticket_Details details = start(Act_Ticket_Details.class, new Intent(app(), Act_Ticket_Details.class).putExtra("map", activity));
		assertEquals("http://share.example/a1.html", shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
		// One simulated second in, the button is still locked and its label counts down. A further
		// sixty seconds is enough to end the countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(details.findViewById(R.id.button1).isClickable());
		assertEquals("领取洗车券(58秒)", text(details, R.id.button1));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(details.findViewById(R.id.button1).isClickable());
		click(details, R.id.button1);
		waitForToast("领取成功，洗车券已放入您的账户");
		click(details, R.id.button1);
		waitForToast("您已领取过本活动的洗车券");
	}

	@Test
	public void nearbyPointsWithAndWithoutAPosition() {
		// With no position yet, three points are listed and the distance column still ends in km.
		ListView list = loaded(start(Act_Net.class));
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.txtPwd)).getText().toString().endsWith("km"));

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.28);
		here.setLongitude(120.16);
		// A GPS fix is fed through the shadow LocationManager. The app's mlocation becoming
		// non-null shows that the fix reached the app.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		waitFor(() -> app().mlocation != null);
		// A fresh screen queries with the new position, so the nearest point comes first with a
		// distance of 0.87 km. Its price and time are shown with one decimal place.
		list = loaded(start(Act_Net.class));
		row = list.getAdapter().getView(0, null, list);
		assertEquals("体育场路洗车点", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		assertEquals("0.87km", ((TextView) row.findViewById(R.id.txtPwd)).getText().toString());
		assertEquals("15.0元", ((TextView) row.findViewById(R.id.txtAddress)).getText().toString());
		assertEquals("15.0分钟", ((TextView) row.findViewById(R.id.textView7)).getText().toString());
	}
}
