/*
 * Covers paying at a wash point: a scan that opens payment, payment by card balance or by a chosen
 * coupon, refusals, the coupon chooser, and the recharge popup. Each check waits for the server's
 * reply on the UI thread, then reads the screen, toasts or the database through sql.
 */
package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.karics.library.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

public class PayTest extends AppTestBase {
	/**
	 * The refusal that the test setup's payment service gives, shown whenever a method other than
	 * card balance or a coupon is used.
	 */
	static final String UNPAID = "支付失败, 原因: -1 # PAY_SERVICE_UNREACHABLE # 无法连接支付服务";

	/**
	 * Waits until the point's name fills txtPwd or a toast appears, because an unknown point shows
	 * only a toast and never a name.
	 */
	Act_Pay pay(String qrcode) {
		Act_Pay pay = start(Act_Pay.class, new Intent(app(), Act_Pay.class).putExtra("qrcode", qrcode));
		waitFor(() -> text(pay, R.id.txtPwd).length() > 0 || toast() != null);
		return pay;
	}

	@Test
	public void aScanOfTheWashPointsCodeOpensPayment() {
		signIn();
		Act_Main home = start(Act_Main.class);
		click(home, R.id.btnScan);
		IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

		// A 15-character code is refused. The next result is a URL whose text after its last '='
		// is the 16-character code, which SysUtils.getDevCode extracts.
		shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "ICAR00000000001"));
		assertEquals("设备识别错误", toast());
		shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "http://wash.example/d?id=ICAR000000000001"));
		Intent payment = shadowOf(home).getNextStartedActivity();
		assertEquals(Act_Pay.class.getName(), payment.getComponent().getClassName());
		assertEquals("ICAR000000000001", payment.getStringExtra("qrcode"));
	}

	@Test
	public void paymentByCardBalance() throws Exception {
		signIn();
		Act_Pay pay = pay("ICAR000000000001");
		assertEquals("文三路洗车点", text(pay, R.id.txtPwd));
		assertEquals("杭州市西湖区文三路100号", text(pay, R.id.txtAddress));
		// Price 10.0 against a balance of 25.0, with two of M0001's coupons valid at this point.
		assertEquals("10.0", text(pay, R.id.txtPrice));
		assertEquals("(25.0 元)", text(pay, R.id.txtCard));
		assertEquals("(2 张可使用)", text(pay, R.id.txtTicket));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.layoutCard).getVisibility());

		click(pay, R.id.chkCard);
		click(pay, R.id.button1);
		waitForToast("支付成功，请开始洗车");
		assertTrue(pay.isFinishing());
		// 25 minus the price of 10 leaves 15. compareTo ignores BigDecimal scale, where equals
		// would not.
		assertEquals(0, new BigDecimal("15").compareTo((BigDecimal) sql("SELECT amount FROM member WHERE member_id = ?", "M0001")));
	}

	@Test
	public void paymentByAChosenCoupon() throws Exception {
		signIn();
		Act_Pay pay = pay("ICAR000000000001");
		click(pay, R.id.labTicket);
		IntentForResult choose = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(Act_Pay_Ticket.class.getName(), choose.intent.getComponent().getClassName());
		assertEquals("ICAR000000000001", choose.intent.getStringExtra("device"));

		// Stands in for the chooser's reply, so no Act_Pay_Ticket screen is needed.
		shadowOf(pay).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("ticket", "T0002"));
		assertEquals("(T0002使用)", text(pay, R.id.txtTicket));
		click(pay, R.id.button1);
		waitForToast("支付成功，请开始洗车");
		// State 1 marks the coupon as used.
		assertEquals(1, sql("SELECT state FROM ticket WHERE ticket_id = ?", "T0002"));
	}

	@Test
	public void thePaymentServiceAnswersUnpaid() {
		signIn();
		Act_Pay pay = pay("ICAR000000000001");
		// With no method chosen, the default method reaches the payment service and gets UNPAID.
		// The second method needs an app that the test device lacks, so the screen stays open.
		click(pay, R.id.button1);
		assertEquals(UNPAID, toast());
		click(pay, R.id.chkWxpay);
		click(pay, R.id.button1);
		assertEquals("您尚未安装微信或者安装的微信版本不支持", toast());
		assertFalse(pay.isFinishing());
	}

	@Test
	public void rowsThatCannotPayAreHiddenAndAnUnknownPointCloses() {
		// M0002 has nothing that can pay at point 2, so both the card row and the coupon row are
		// hidden.
		app().uid = "M0002";
		Act_Pay pay = pay("ICAR000000000002");
		assertEquals(View.GONE, pay.findViewById(R.id.layoutCard).getVisibility());
		assertEquals(View.GONE, pay.findViewById(R.id.layoutTicket).getVisibility());

		// An unknown point makes the screen toast and close itself.
		Act_Pay unknown = pay("ICAR999999999999");
		assertEquals("设备不存在,请与运营商联系！", toast());
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void aCouponValidAtThePointIsChosen() {
		signIn();
		Act_Pay_Ticket choose = start(Act_Pay_Ticket.class, new Intent(app(), Act_Pay_Ticket.class).putExtra("device", "ICAR000000000001"));
		ListView list = loaded(choose);
		// M0001 has three unused coupons, but T0004 belongs to another shop, which leaves two
		// here, T0002 first.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("T0002", ((TextView) row.findViewById(R.id.txtBill)).getText().toString());
		assertEquals("活动赞助提供方蓝天洗车行", ((TextView) row.findViewById(R.id.txtShop)).getText().toString());

		// Clicking a row returns its ticket id as RESULT_OK and closes the chooser.
		list.performItemClick(row, 0, 0);
		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals("T0002", shadowOf(choose).getResultIntent().getStringExtra("ticket"));
	}

	@Test
	public void rechargeOpensThePayPopupWithTheChosenAmount() {
		signIn();
		Act_Excharge recharge = start(Act_Excharge.class);
		// checkBox3 selects the amount of 500, which the popup then shows.
		click(recharge, R.id.checkBox3);
		click(recharge, R.id.button1);
		PopupWindow popup = ReflectionHelpers.getField(recharge, "popupWindow");
		assertTrue(popup.isShowing());
		assertEquals("500", ((TextView) popup.getContentView().findViewById(R.id.textView2)).getText().toString());

		popup.getContentView().findViewById(R.id.button1).performClick();
		assertFalse(popup.isShowing());
		assertEquals(UNPAID, toast());
	}
}
