// Stand-in for the TSM application server that DSProxy.TSM calls. It serves each TSM method at
// GET /datasnap/rest/TSM/<method>/<input>/..., answering {"result":[...]} with the method's Output and
// ReturnValue slots in layout order (tables as {"columns":[...],"rows":[[...]]}), or {"error":"..."}.
// Every answer is computed from the inputs and an in-memory H2 database built from tsm.sql.
// Verification codes are printed on this console, standing in for the SMS gateway; the wash points'
// commands (PushCmd, PushConfig) are only recorded, as there are no machines here.
// Start alone: mvn test-compile exec:java [-Dtsm.port=<port>]; it listens on this machine only.
package tsm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class TSMServer {
	public static final int DEFAULT_PORT = 8080; // SqlDBX's default
	public static Connection db;
	private static final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("tsm.port", DEFAULT_PORT);
		start(port);
		System.out.println("TSM server stand-in listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
	}

	/** Serves on this machine's loopback, on a fresh copy of the seed. */
	public static HttpServer start(int port) throws Exception {
		reset();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/datasnap/rest/TSM/", TSMServer::handle);
		http.start();
		return http;
	}

	/** Rebuilds the database from the schema and seed. */
	public static synchronized void reset() throws Exception {
		if (db == null) db = DriverManager.getConnection("jdbc:h2:mem:tsm;DB_CLOSE_DELAY=-1");
		update("DROP ALL OBJECTS");
		RunScript.execute(db, new InputStreamReader(TSMServer.class.getResourceAsStream("tsm.sql"), StandardCharsets.UTF_8));
	}

	private static void handle(HttpExchange exchange) throws java.io.IOException {
		String[] path = exchange.getRequestURI().getRawPath().split("/", -1); // "", datasnap, rest, TSM, method, inputs...
		String[] inputs = new String[path.length - 5];
		for (int i = 0; i < inputs.length; i++)
			inputs[i] = URLDecoder.decode(path[i + 5], StandardCharsets.UTF_8);
		int status = 200;
		String body;
		try {
			Method method = TSMServer.class.getDeclaredMethod(path[4], String[].class);
			if (method.getReturnType() != Object[].class) throw new NoSuchMethodException(path[4]);
			Object[] result;
			synchronized (TSMServer.class) {
				result = (Object[]) method.invoke(null, (Object) inputs);
			}
			JSONArray slots = new JSONArray();
			for (Object v : result) slots.put(v == null ? JSONObject.NULL : v);
			body = new JSONObject().put("result", slots).toString();
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			status = e instanceof NoSuchMethodException ? 404 : 500;
			body = "{\"error\":" + JSONObject.quote(String.valueOf(cause)) + "}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	// ---- SQL helpers: values always go in as parameters

	private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement st = db.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
		return st;
	}

	private static int update(String sql, Object... params) throws SQLException {
		try (PreparedStatement st = prepare(sql, params)) {
			return st.executeUpdate();
		}
	}

	/** The first column of the first row, null when there is none. */
	private static Object value(String sql, Object... params) throws SQLException {
		try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** The first row, every column. */
	private static Object[] row(String sql, Object... params) throws SQLException {
		try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
			rs.next();
			Object[] row = new Object[rs.getMetaData().getColumnCount()];
			for (int c = 0; c < row.length; c++) row[c] = rs.getObject(c + 1);
			return row;
		}
	}

	private static JSONObject table(String sql, Object... params) throws Exception {
		try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			JSONArray columns = new JSONArray(), rows = new JSONArray();
			for (int c = 1; c <= md.getColumnCount(); c++) columns.put(md.getColumnLabel(c).toLowerCase());
			while (rs.next()) {
				JSONArray row = new JSONArray();
				for (int c = 1; c <= md.getColumnCount(); c++) {
					Object v = rs.getObject(c);
					row.put(v == null ? JSONObject.NULL : v instanceof Number || v instanceof Boolean ? v : v.toString());
				}
				rows.put(row);
			}
			return new JSONObject().put("columns", columns).put("rows", rows);
		}
	}

	private static Object[] out(Object... slots) {
		return slots;
	}

	private static String newMember(String mobile, String pwd, String name, String cardNo) throws SQLException {
		String uid = "M" + value("SELECT NEXT VALUE FOR member_seq");
		update("INSERT INTO member(member_id, mobile, pwd, name, card_no) VALUES(?, ?, ?, ?, ?)", uid, mobile, pwd, name, cardNo);
		return uid;
	}

	// a member's unused, current coupons of the shop that owns a wash point: member_id, device_id
	private static final String VALID_TICKETS = " FROM ticket t JOIN activity a ON a.qrcode = t.qrcode JOIN shop s ON s.shop_id = a.shop_id"
			+ " WHERE t.state = 0 AND CURRENT_DATE BETWEEN t.start_time AND t.stop_time AND t.member_id = ?"
			+ " AND a.shop_id = (SELECT shop_id FROM device WHERE device_id = ?)";

	// ---- the app's calls

	static Object[] SYS_Info(String[] a) throws Exception {
		return out(table("SELECT version_code, version_name, url, note FROM sys_info WHERE appcode = ?", a[0]));
	}

	static Object[] User_Verify(String[] a) throws Exception {
		if (!a[0].matches("\\d{11}")) return out(false);
		String code = String.format("%06d", random.nextInt(1000000));
		update("MERGE INTO verify KEY(mobile) VALUES(?, ?)", a[0], code);
		System.out.println("SMS to " + a[0] + ": 您的验证码是 " + code);
		return out(true);
	}

	/** A new mobile registers; a known one sets its new password. Either needs the code sent to it. */
	static Object[] User_Register(String[] a) throws Exception {
		if (update("DELETE FROM verify WHERE mobile = ? AND code = ?", a[0], a[2]) == 0)
			return out("", "验证码错误", 0);
		Object uid = value("SELECT member_id FROM member WHERE mobile = ?", a[0]);
		if (uid != null) {
			update("UPDATE member SET pwd = ? WHERE member_id = ?", a[1], uid);
			return out(uid, "密码已重置", 1);
		}
		return out(newMember(a[0], a[1], "", ""), "注册成功", 1);
	}

	static Object[] User_Login(String[] a) throws Exception {
		Object uid = value("SELECT member_id FROM member WHERE mobile = ? AND pwd = ?", a[0], a[1]);
		return uid == null ? out("", "手机号码或密码错误", 0) : out(uid, "登录成功", 1);
	}

	static Object[] User_Info(String[] a) throws Exception {
		return out(table("SELECT m.name, m.mobile, m.score, m.amount,"
				+ " (SELECT COUNT(*) FROM ticket t WHERE t.member_id = m.member_id AND t.state = 0 AND CURRENT_DATE BETWEEN t.start_time AND t.stop_time) ticket,"
				+ " DATEDIFF('DAY', COALESCE((SELECT MAX(w.pay_time) FROM wash w WHERE w.member_id = m.member_id), m.reg_time), CURRENT_TIMESTAMP) \"day\","
				+ " m.province, m.city, m.area, m.carno, m.devno, s.* FROM member m, share_text s WHERE m.member_id = ?", a[0]));
	}

	static Object[] User_Info_Post(String[] a) throws Exception {
		int n = update("UPDATE member SET name = ?, province = ?, city = ?, area = ?, carno = ?, devno = ? WHERE member_id = ?",
				a[1], a[2], a[3], a[4], a[5], a[6], a[0]);
		return n == 1 ? out("保存成功", 1) : out("用户不存在", 0);
	}

	static Object[] User_History(String[] a) throws Exception {
		return out(table("SELECT FORMATDATETIME(w.pay_time, 'yyyy-MM-dd HH:mm') \"day\", d.name, d.address, w.amount use_money"
				+ " FROM wash w JOIN device d ON d.device_id = w.device_id WHERE w.member_id = ? ORDER BY w.pay_time DESC", a[0]));
	}

	/** Wash points, in the province and city when given, nearest to lat/lng first (km). */
	static Object[] User_Device(String[] a) throws Exception {
		double lat = Double.parseDouble(a[2]), lng = Double.parseDouble(a[3]);
		return out(table("SELECT device_id, name, address, ROUND(6371 * 2 * ASIN(SQRT(POWER(SIN(RADIANS(lat - ?) / 2), 2)"
				+ " + COS(RADIANS(?)) * COS(RADIANS(lat)) * POWER(SIN(RADIANS(lng - ?) / 2), 2))), 2) distance, def_money, def_time"
				+ " FROM device WHERE (? = '' OR province = ?) AND (? = '' OR city = ?) ORDER BY distance, device_id",
				lat, lat, lng, a[0], a[0], a[1], a[1]));
	}

	static Object[] User_Activity(String[] a) throws Exception {
		return out(table("SELECT type, support, imageurl, url, qrcode FROM activity WHERE CURRENT_DATE BETWEEN start_time AND stop_time"
				+ " AND (? = '' OR province = ?) AND (? = '' OR city = ?) ORDER BY qrcode", a[1], a[1], a[2], a[2]));
	}

	static Object[] User_Ticket_Create(String[] a) throws Exception {
		if (value("SELECT 1 FROM member WHERE member_id = ?", a[0]) == null) return out("用户不存在", 0);
		if (value("SELECT 1 FROM activity WHERE qrcode = ? AND CURRENT_DATE BETWEEN start_time AND stop_time", a[1]) == null)
			return out("活动不存在或已结束", 0);
		if (value("SELECT 1 FROM ticket WHERE member_id = ? AND qrcode = ?", a[0], a[1]) != null)
			return out("您已领取过本活动的洗车券", 0);
		update("INSERT INTO ticket(ticket_id, qrcode, member_id, start_time, stop_time)"
				+ " SELECT 'T' || NEXT VALUE FOR ticket_seq, qrcode, ?, CURRENT_DATE, stop_time FROM activity WHERE qrcode = ?", a[0], a[1]);
		return out("领取成功，洗车券已放入您的账户", 1);
	}

	static Object[] User_Scan(String[] a) throws Exception {
		return out(value("SELECT COALESCE((SELECT amount FROM member WHERE member_id = ?), 0)", a[0]),
				value("SELECT COUNT(*)" + VALID_TICKETS, a[0], a[1]),
				table("SELECT device_id, name, address, def_money FROM device WHERE device_id = ?", a[1]));
	}

	static Object[] User_Ticket_List(String[] a) throws Exception {
		return out(table("SELECT t.ticket_id, t.start_time, t.stop_time, s.name shop, a.remark" + VALID_TICKETS
				+ " ORDER BY t.stop_time, t.ticket_id", a[1], a[0]));
	}

	/** pay_type 2 takes the card balance, 5 uses a coupon; either records the wash at the point's shop. */
	static Object[] User_Payment(String[] a) throws Exception {
		double amount = Double.parseDouble(a[3]);
		int payType = Integer.parseInt(a[4]);
		Object shop = value("SELECT shop_id FROM device WHERE device_id = ?", a[0]);
		if (shop == null) return out("设备不存在", 0);
		if (payType == 2) {
			if (update("UPDATE member SET amount = amount - ? WHERE member_id = ? AND amount >= ?", amount, a[1], amount) == 0)
				return out("会员卡余额不足", 0);
		} else if (payType == 5) {
			if (value("SELECT 1" + VALID_TICKETS + " AND t.ticket_id = ?", a[1], a[0], a[2]) == null)
				return out("洗车券不可用", 0);
			update("UPDATE ticket SET state = 1 WHERE ticket_id = ?", a[2]);
		} else {
			return out("不支持的支付方式", 0);
		}
		update("INSERT INTO wash(device_id, shop_id, member_id, pay_type, amount) VALUES(?, ?, ?, ?, ?)", a[0], shop, a[1], payType, amount);
		return out("支付成功，请开始洗车", 1);
	}

	static Object[] User_Ticket(String[] a) throws Exception {
		return out(table("SELECT t.ticket_id, t.start_time, t.stop_time, s.name shop, a.remark, t.state FROM ticket t"
				+ " JOIN activity a ON a.qrcode = t.qrcode JOIN shop s ON s.shop_id = a.shop_id"
				+ " WHERE t.member_id = ? AND t.state = ? ORDER BY t.stop_time, t.ticket_id", a[0], Integer.parseInt(a[1])));
	}

	static Object[] User_Message(String[] a) throws Exception {
		return out(table("SELECT msg_time, title, content FROM message WHERE member_id = ? ORDER BY msg_time DESC", a[0]));
	}

	static Object[] User_Suggust(String[] a) throws Exception {
		update("INSERT INTO suggest(member_id, msg) VALUES(?, ?)", a[0], a[1]);
		return out(true);
	}

	// ---- the shop side

	static Object[] Shop_Check(String[] a) throws Exception {
		int n = update("UPDATE shop SET imei = ? WHERE shop_id = ? AND pwd = ?", a[2], a[0], a[1]);
		return n == 1 ? out("登录成功", 1) : out("商户号或密码错误", 0);
	}

	static Object[] Shop_Change(String[] a) throws Exception {
		int n = update("UPDATE shop SET pwd = ? WHERE shop_id = ? AND pwd = ?", a[2], a[0], a[1]);
		return n == 1 ? out("密码修改成功", 1) : out("原密码错误", 0);
	}

	static Object[] Shop_UserInfo(String[] a) throws Exception {
		return out(table("SELECT s.shop_id, s.name, s.mobile, s.address, (SELECT COUNT(*) FROM device d WHERE d.shop_id = s.shop_id) devices"
				+ " FROM shop s WHERE s.shop_id = ?", a[0]));
	}

	static Object[] Shop_Member_List(String[] a) throws Exception {
		return out(table("SELECT member_id, name, mobile, card_no, amount FROM member WHERE member_id IN"
				+ " (SELECT member_id FROM wash WHERE shop_id = ? UNION SELECT member_id FROM recharge WHERE shop_id = ?) ORDER BY member_id", a[0], a[0]));
	}

	static Object[] Shop_Device_List(String[] a) throws Exception {
		return out(table("SELECT * FROM device WHERE shop_id = ? ORDER BY device_id", a[0]));
	}

	static Object[] Shop_Device_Post(String[] a) throws Exception {
		Object[] params = new Object[20];
		System.arraycopy(a, 1, params, 0, 19);
		params[19] = a[0];
		int n = update("UPDATE device SET name = ?, lat = ?, lng = ?, address = ?, qx = ?, pm = ?, xc = ?, xd = ?, qs = ?, def_money = ?,"
				+ " warn_money = ?, def_time = ?, leave_time = ?, pm_time = ?, warn_time = ?, lighton = ?, lightoff = ?, debug = ?, state = ?"
				+ " WHERE device_id = ?", params);
		return n == 1 ? out("保存成功", 1) : out("设备不存在", 0);
	}

	/** Adds to a member's card balance, making the member when the mobile is new. */
	static Object[] Shop_Rechare(String[] a) throws Exception {
		if (value("SELECT 1 FROM shop WHERE shop_id = ?", a[0]) == null) return out("商户不存在", 0);
		Object uid = value("SELECT member_id FROM member WHERE mobile = ?", a[3]);
		if (uid == null) uid = newMember(a[3], "", a[4], a[2]);
		update("UPDATE member SET amount = amount + ? WHERE member_id = ?", a[5], uid);
		update("INSERT INTO recharge(shop_id, member_id, imei, amount) VALUES(?, ?, ?, ?)", a[0], uid, a[1], a[5]);
		return out("充值成功", 1);
	}

	/** Today's washes: count and sum in all, then per pay type in the layout's order: coin 1, card 2, wxpay 4, alipay 3, coupon 5. */
	static Object[] Shop_Today(String[] a) throws Exception {
		StringBuilder sql = new StringBuilder("SELECT COUNT(*), COALESCE(SUM(amount), 0)");
		for (int type : new int[] { 1, 2, 4, 3, 5 })
			sql.append(", COUNT(CASE WHEN pay_type = ").append(type).append(" THEN 1 END), COALESCE(SUM(CASE WHEN pay_type = ")
					.append(type).append(" THEN amount END), 0)");
		return row(sql + " FROM wash WHERE shop_id = ? AND CAST(pay_time AS DATE) = CURRENT_DATE", a[0]);
	}

	/** Takings from begTime's day to endTime's day: per pay type, in all, and the items. */
	static Object[] Shop_History(String[] a) throws Exception {
		String span = " FROM wash w WHERE w.shop_id = ? AND w.pay_time >= CAST(? AS DATE) AND w.pay_time < DATEADD('DAY', 1, CAST(? AS DATE))";
		return out(table("SELECT w.pay_type, COUNT(*) cnt, SUM(w.amount) amount" + span + " GROUP BY w.pay_type ORDER BY w.pay_type", a[0], a[1], a[2]),
				table("SELECT COUNT(*) cnt, COALESCE(SUM(w.amount), 0) amount" + span, a[0], a[1], a[2]),
				table("SELECT w.bill_id, w.pay_time, w.device_id, w.member_id, w.pay_type, w.amount" + span + " ORDER BY w.pay_time", a[0], a[1], a[2]));
	}

	// ---- the wash points' commands: recorded for a known point

	static Object[] PushCmd(String[] a) throws Exception {
		if (value("SELECT 1 FROM device WHERE device_id = ?", a[0]) == null) return out(false);
		update("INSERT INTO push(device_id, command, state) VALUES(?, ?, ?)", a[0], a[1], Boolean.parseBoolean(a[2]));
		return out(true);
	}

	static Object[] PushConfig(String[] a) throws Exception {
		if (value("SELECT 1 FROM device WHERE device_id = ?", a[0]) == null) return out(false);
		update("INSERT INTO push(device_id, command, state) VALUES(?, 'config', TRUE)", a[0]);
		return out(true);
	}
}
