/*
 * Drives the home screen and splash against the test server that AppTestBase reseeds before each
 * test. The tests cover sign-in routing of the tiles, the update offer, the exit prompt, sharing,
 * and a server that cannot be reached. Server replies come back on background threads, so checks
 * wait through waitFor instead of reading the screen at once.
 */
package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import com.karics.library.zxing.android.CaptureActivity;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.TAppUpdate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

public class HomeTest extends AppTestBase {
	@Test
	public void splashRunsOutIntoHomeWithTheSavedSignIn() {
		// CarApp reads uid and mobile only in onCreate, so the preferences are written first and
		// onCreate is run again to load them.
		app().getSharedPreferences("car-link", Context.MODE_PRIVATE).edit()
				.putString("uid", "M0001").putString("mobile", "13800000001").putString("pwd", "123456").commit();
		app().onCreate();
		assertEquals("M0001", app().uid);

		Act_Splash splash = start(Act_Splash.class);
		// Advances the main looper's clock five seconds, which lets the splash's delayed step run
		// and finish it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(splash.isFinishing());
		assertOpened(splash, Act_Main.class);

		Act_Main home = start(Act_Main.class);
		// The expected text depends on M0001's seeded washes, the newest of which lies three days
		// back.
		waitFor(() -> text(home, R.id.txtlast).equals("距上次洗车，已经过了3天"));
	}

	@Test
	public void tilesOpenTheirScreensAndSendSignedOutUsersToSignIn() {
		Act_Main home = start(Act_Main.class);
		// No saved preferences in this test, so uid is the "" default and the screen treats the
		// user as signed out.
		assertEquals("您还未登录！", text(home, R.id.txtlast));
		for (int tile : new int[] { R.id.imgUser, R.id.imgScan1, R.id.imgRecharge, R.id.imgTicket }) {
			clickOpens(home, tile, Act_Login.class);
		}
		clickOpens(home, R.id.imgNet, Act_Net.class);
		clickOpens(home, R.id.txtHelp, Act_Help.class);

		// signIn only sets CarApp's fields, so the same screen now routes each tile to its own
		// screen.
		signIn();
		clickOpens(home, R.id.imgUser, Act_User.class);
		clickOpens(home, R.id.btnScan, CaptureActivity.class);
		clickOpens(home, R.id.imgRecharge, Act_Excharge.class);
		clickOpens(home, R.id.imgTicket, Act_Ticket.class);
	}

	@Test
	public void aNewerVersionOnTheServerIsOffered() {
		Act_Main home = start(Act_Main.class);
		// The dialog appears only once the version call has returned and TAppUpdate finds the
		// server's code newer than the installed one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
		assertEquals("新增洗车券活动，修复已知问题", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://download.example/icar-1.1.apk", download.getDataString());

		// Reset, so that the null check sees only what the direct construction would show; code
		// "1" is not newer, so nothing is shown.
		ShadowAlertDialog.reset();
		new TAppUpdate(home, Map.of("version_code", "1", "version_name", "1.0", "note", "", "url", ""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksBeforeEndingTheApp() throws Exception {
		// Lowering the server's code to 1 keeps the update offer from appearing, so the latest
		// dialog is the exit question.
		sql("UPDATE sys_info SET version_code = ?", 1);
		Act_Main home = start(Act_Main.class);
		home.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出系统吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void shareAsksForWeChatUntilItIsInstalled() {
		Act_Main home = start(Act_Main.class);
		click(home, R.id.imgShare);
		// popupWindow is private to the screen, so the test reads it by reflection.
		PopupWindow popup = ReflectionHelpers.getField(home, "popupWindow");
		popup.getContentView().findViewById(R.id.button1).performClick();
		assertEquals("请先安装微信", toast());
		assertFalse(popup.isShowing());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(app().getPackageManager()).installPackage(weChat);
		click(home, R.id.imgShare);
		((PopupWindow) ReflectionHelpers.getField(home, "popupWindow")).getContentView().findViewById(R.id.button2).performClick();
		assertEquals("分享成功！", toast());
	}

	@Test
	public void withTheServerDownTheHomeScreenSaysSo() throws Exception {
		// Nothing listens on a port that freePort has just released, so the call fails, TTask
		// hands null to OnStop and the screen shows its network error.
		SqlDBX.Port = freePort();
		signIn();
		start(Act_Main.class);
		waitForToast("网络发生故障,请检查网络设置！");
	}
}
