/*
 * Calls the server directly through DSProxy.TSM on a connection made from SqlDBX's settings, as
 * the app's tasks do. It checks shop accounts, devices, takings, coupons and refusals against the
 * seeded data. AppTestBase resets the data before each test, so each test starts from the same
 * balances. Calls within a test do depend on their order.
 */
package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TDataSet;
import com.lansalix.data.SqlDBX;
import com.lansalix.data.SysUtils;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The server calls through DSProxy.TSM as the app makes them. */
public class ServerTest extends AppTestBase {
	/**
	 * MD5 of "123456", the seeded password; the server compares hashes, so tests pass it hashed.
	 */
	static final String PWD = SysUtils.MD5("123456");

	static DSProxy.TSM tsm() {
		return new DSProxy.TSM(SqlDBX.getConnection());
	}

	static List<Map<String, String>> rows(TDataSet ds) {
		return SqlDBX.DataSetToList(ds);
	}

	@Test
	public void shopAccountAndMembers() throws Exception {
		// A wrong hash answers 0 and the right one answers 1.
		assertEquals(0, tsm().Shop_Check("S001", SysUtils.MD5("x"), "IMEI1").returnValue);
		assertEquals(1, tsm().Shop_Check("S001", PWD, "IMEI1").returnValue);
		// Once this change has gone through, PWD is no longer the old password, so the next call
		// is refused.
		assertEquals(1, tsm().Shop_Change("S001", PWD, SysUtils.MD5("654321")).returnValue);
		assertEquals("原密码错误", tsm().Shop_Change("S001", PWD, PWD).msg);
		Map<String, String> shop = rows(tsm().Shop_UserInfo("S001")).get(0);
		assertEquals("蓝天洗车行", shop.get("name"));
		assertEquals("2", shop.get("devices"));

		// C0009 is new and gets 100. C0001 goes from 25 to 45.5 after adding 20.5. An unknown shop
		// answers 0.
		assertEquals(1, tsm().Shop_Rechare("S001", "IMEI1", "C0009", "13800000009", "王五", 100).returnValue);
		assertEquals(1, tsm().Shop_Rechare("S001", "IMEI1", "C0001", "13800000001", "张三", 20.5).returnValue);
		assertEquals(0, tsm().Shop_Rechare("S999", "IMEI1", "C0001", "13800000001", "张三", 1).returnValue);
		// The order is the server's, with C0001 at 45.5 first and the new member second.
		List<Map<String, String>> members = rows(tsm().Shop_Member_List("S001"));
		assertEquals(2, members.size());
		assertEquals("45.5", members.get(0).get("amount"));
		assertEquals("王五", members.get(1).get("name"));
		assertEquals("100", members.get(1).get("amount"));
		assertEquals(1, rows(tsm().Shop_Member_List("S002")).size());
	}

	@Test
	public void shopDevicesAndTheirCommands() throws Exception {
		assertEquals(2, rows(tsm().Shop_Device_List("S001")).size());
		// The first argument names the device, and an unknown one answers 0 and changes nothing.
		assertEquals(1, tsm().Shop_Device_Post("ICAR000000000001", "新名字", 30.1, 120.1, "新地址", 1, 1, 1, 1, 1, 8.5, 2, 300, 60, 30, 30, "19:00", "05:00", 0, 0).returnValue);
		assertEquals(0, tsm().Shop_Device_Post("ICAR999999999999", "x", 0, 0, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", 0, 0).returnValue);
		Map<String, String> point = rows(tsm().Shop_Device_List("S001")).get(0);
		assertEquals("新名字", point.get("name"));
		// DataSetToList keeps 8.5 as it is and writes the whole number 300 without a decimal
		// point.
		assertEquals("8.5", point.get("def_money"));
		assertEquals("300", point.get("def_time"));

		assertTrue(tsm().PushCmd("ICAR000000000001", "start", true));
		assertTrue(tsm().PushConfig("ICAR000000000001"));
		assertFalse(tsm().PushCmd("ICAR999999999999", "start", true));
		assertFalse(tsm().PushConfig("ICAR999999999999"));
		// One command and one config push for point 1. Calls for the unknown point answer false
		// and add no row.
		assertEquals(2L, sql("SELECT COUNT(*) FROM push WHERE device_id = ?", "ICAR000000000001"));
	}

	@Test
	public void shopTakingsTodayAndInASpan() throws Exception {
		// The arguments are amount 15 and then pay type 2, which draws on the card balance.
		assertEquals(1, tsm().User_Payment("ICAR000000000002", "M0001", "", 15, 2).returnValue);
		DSProxy.TSM.Shop_TodayReturns today = tsm().Shop_Today("S001");
		assertEquals(2, today.sum_count);
		// Total 25 is the seeded coin wash of 10 plus this card payment of 15, making two washes,
		// one by coin and one by card.
		assertEquals(25, today.sum_amount, 0);
		assertEquals(1, today.coin_count);
		assertEquals(1, today.card_count);
		assertEquals(15, today.card_amount, 0);
		assertEquals(0, today.coupon_count);

		// Over the last 25 days there are 4 washes totalling 50, in 3 groups. A span of one day,
		// 25 days back, holds none.
		String from = LocalDate.now().minusDays(25).toString(), to = LocalDate.now().toString();
		DSProxy.TSM.Shop_HistoryReturns span = tsm().Shop_History("S001", from, to);
		assertEquals("4", rows(span.ds_total).get(0).get("cnt"));
		assertEquals("50", rows(span.ds_total).get(0).get("amount"));
		assertEquals(3, rows(span.ds_group).size());
		assertEquals(4, rows(span.ds_items).size());
		assertEquals("0", rows(tsm().Shop_History("S001", from, from).ds_total).get(0).get("cnt"));
	}

	@Test
	public void memberCouponsMessagesAndSuggestions() throws Exception {
		// State 1 lists used coupons, T0003 only, and state 0 lists the three unused ones.
		List<Map<String, String>> used = rows(tsm().User_Ticket("M0001", 1));
		assertEquals(1, used.size());
		assertEquals("T0003", used.get(0).get("ticket_id"));
		assertEquals(3, rows(tsm().User_Ticket("M0001", 0)).size());
		assertEquals("洗车成功", rows(tsm().User_Message("M0001")).get(0).get("title"));
		assertTrue(tsm().User_Suggust("M0001", "希望多开几个网点"));
		assertEquals("希望多开几个网点", sql("SELECT msg FROM suggest WHERE member_id = ?", "M0001"));
	}

	@Test
	public void aShortBalanceOrAnUnusableCouponIsRefused() throws Exception {
		// 30 exceeds the balance of 25, so the payment is refused, and User_Scan shows the balance
		// left at 25.
		DSProxy.TSM.User_PaymentReturns shortBalance = tsm().User_Payment("ICAR000000000001", "M0001", "", 30, 2);
		assertEquals(0, shortBalance.returnValue);
		assertEquals("会员卡余额不足", shortBalance.msg);
		assertEquals(25, tsm().User_Scan("M0001", "ICAR000000000001").card, 0);

		assertEquals(0, tsm().User_Payment("ICAR000000000001", "M0001", "T0003", 10, 5).returnValue); // used
		assertEquals(0, tsm().User_Payment("ICAR000000000001", "M0001", "T0004", 10, 5).returnValue); // another shop's
		assertEquals(0, tsm().User_Payment("ICAR000000000001", "M0002", "T0001", 10, 5).returnValue); // another member's
		// Pay type 3 without a coupon is refused.
		assertEquals(0, tsm().User_Payment("ICAR000000000001", "M0001", "", 10, 3).returnValue);
		// T0001 is M0001's unused coupon for this shop. Once paid with, a second use is refused.
		assertEquals(1, tsm().User_Payment("ICAR000000000001", "M0001", "T0001", 10, 5).returnValue);
		assertEquals("洗车券不可用", tsm().User_Payment("ICAR000000000001", "M0001", "T0001", 10, 5).msg);
	}

	@Test
	public void aWrongCodeOrASecondClaimIsRefused() throws Exception {
		// A seven-digit mobile is refused.
		assertFalse(tsm().User_Verify("1380000"));
		assertTrue(tsm().User_Verify("13800000009"));
		DSProxy.TSM.User_RegisterReturns wrong = tsm().User_Register("13800000009", PWD, "x");
		assertEquals(0, wrong.returnValue);
		assertEquals("验证码错误", wrong.msg);
		// The wrong code created no account, so signing in fails.
		assertEquals(0, tsm().User_Login("13800000009", PWD).returnValue);

		// A coupon can be claimed once per member, and an activity that has ended gives none.
		assertEquals(1, tsm().User_Ticket_Create("M0002", "A001").returnValue);
		DSProxy.TSM.User_Ticket_CreateReturns again = tsm().User_Ticket_Create("M0002", "A001");
		assertEquals(0, again.returnValue);
		assertEquals("您已领取过本活动的洗车券", again.msg);
		assertEquals(0, tsm().User_Ticket_Create("M0002", "A005").returnValue); // ended
	}
}
