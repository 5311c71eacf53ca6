/*
 * Exercises the user centre, profile, name edit, wash history, help and about screens against the
 * server's seeded data for M0001. Tests of the user and profile screens first run signedInHome, so
 * that app().userInfo is loaded before they start. Some tests then switch app().uid to other
 * members to reach the unnamed and refused cases. Most checks read a view's text, or use
 * clickOpens to see which screen an entry starts.
 */
package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class UserTest extends AppTestBase {
	/** Signs in and lets the home screen load the user's row, as the app does before these screens. */
	void signedInHome() {
		signIn();
		start(Act_Main.class);
		// Without this wait, the next screen could start before userInfo has been filled in.
		waitFor(() -> app().userInfo != null);
	}

	@Test
	public void userCentreShowsTheAccountAndOpensItsEntries() {
		signedInHome();
		Act_User user = start(Act_User.class);
		// Waiting on the score lets the server's answer arrive before the name, balance and coupon
		// count are read.
		waitFor(() -> text(user, R.id.txtScore).equals("120"));
		assertEquals("张三", text(user, R.id.txtUser));
		assertEquals("25.0", text(user, R.id.txtMoney));
		assertEquals("3", text(user, R.id.txtTicket));

		click(user, R.id.act_share);
		assertEquals("暂无数据，敬请期待", toast());
		clickOpens(user, R.id.txtUser, Act_User_Info.class);
		clickOpens(user, R.id.act_excharge, Act_Excharge.class);
		clickOpens(user, R.id.act_history, Act_History.class);
		clickOpens(user, R.id.act_about, Act_About.class);

		// M0002 is expected to have no name, which the screen shows as 未设置.
		app().uid = "M0002";
		Act_User unnamed = start(Act_User.class);
		waitFor(() -> text(unnamed, R.id.txtUser).equals("未设置"));
	}

	@Test
	public void profileOpensItsScreensAndSignOutClearsTheSavedSignIn() {
		signedInHome();
		// The uid is saved first so that sign-out has something to clear. The check then expects
		// an empty string, not a missing key.
		app().getSharedPreferences("car-link", Context.MODE_PRIVATE).edit().putString("uid", "M0001").commit();
		Act_User_Info info = start(Act_User_Info.class);
		assertEquals("13800000001", text(info, R.id.txtMobile));
		assertEquals("张三", text(info, R.id.txtName));
		clickOpens(info, R.id.txtPwd, Act_Forget.class);
		clickOpens(info, R.id.txtName, Act_User_Info_Set.class);

		// Signing out blanks the saved uid and kills the process, which ShadowProcess records.
		click(info, R.id.button1);
		assertEquals("", saved("uid"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void aNewNameIsSavedOnTheServerAndShownOnReturn() throws Exception {
		signedInHome();
		Act_User_Info_Set edit = start(Act_User_Info_Set.class);
		assertEquals("张三", text(edit, R.id.edtName));
		type(edit, R.id.edtName, "李四");
		click(edit, R.id.button1);
		// The screen finishing marks the save as done. The new name must then be in the member
		// table and shown by a freshly started profile screen.
		waitFor(edit::isFinishing);
		assertEquals("李四", sql("SELECT name FROM member WHERE member_id = ?", "M0001"));
		assertEquals("李四", text(start(Act_User_Info.class), R.id.txtName));

		// M9999 has no member row, so the update changes nothing and the screen must stay open.
		app().uid = "M9999";
		Act_User_Info_Set refused = start(Act_User_Info_Set.class);
		click(refused, R.id.button1);
		waitForToast("用户不存在");
		assertFalse(refused.isFinishing());
	}

	@Test
	public void historyListsTheWashesWithFirstMiddleAndLastRowsInTheirOwnLayouts() {
		signIn();
		ListView list = loaded(start(Act_History.class));
		// Rows take a corner mark by position (first, middle, last), with the washes expected
		// newest first.
		String[] marks = { "┌", "├", "└" };
		String[] washes = { "[文三路洗车点]洗车10.0元", "[南京西路洗车点]洗车12.0元", "[体育场路洗车点]洗车15.0元" };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The mark is the row's first child, so it is the chosen layout, not a bound field,
			// that differs between positions.
			assertEquals(marks[i], ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
			assertEquals(washes[i], ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		}
	}

	@Test
	public void helpOpensThePageInTheWebView() {
		Act_Help help = start(Act_Help.class);
		assertEquals("http://www.help-site.example/help.html", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void aboutOpensAndGoesBack() {
		Act_About about = start(Act_About.class);
		click(about, R.id.imgBack);
		assertTrue(about.isFinishing());
	}
}
