/*
 * Drives the sign-in, registration and password-reset screens through their form checks and a
 * round trip to the server. It then checks what ends up in the app object, in the saved
 * preferences and in the server's member table. All three tests rely on the seeded member M0001,
 * whose mobile is 13800000001 and whose password is 123456. askCode is shared by the register and
 * reset tests, since both need a verification code before they can submit.
 */
package com.lansalix.icar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansalix.data.SysUtils;

import org.junit.Test;

import java.time.Duration;

public class SignInTest extends AppTestBase {
	@Test
	public void signInChecksItsFieldsAndSavesARightOne() {
		Act_Login login = start(Act_Login.class);
		// Ten digits, one short of a mobile number, with a valid password, so only the mobile
		// check can fire. The toast is read at once, without waiting.
		type(login, R.id.edtUid, "1380000000");
		type(login, R.id.edtPwd, "123456");
		click(login, R.id.btnLogin);
		assertEquals("手机号码不正确", toast());
		type(login, R.id.edtUid, "13800000001");
		type(login, R.id.edtPwd, "");
		click(login, R.id.btnLogin);
		assertEquals("密码不能为空", toast());

		// A wrong password passes the form checks, and only the server refuses it. That is why
		// this toast is awaited instead of read at once.
		type(login, R.id.edtPwd, "654321");
		click(login, R.id.btnLogin);
		waitForToast("手机号码或密码错误");

		type(login, R.id.edtPwd, "123456");
		click(login, R.id.btnLogin);
		// Success shows as the login screen finishing. The uid must then be in the app object and
		// in preferences, and the password must not be saved.
		waitFor(login::isFinishing);
		assertEquals("M0001", app().uid);
		assertEquals("M0001", saved("uid"));
		assertEquals("13800000001", saved("mobile"));
		assertNull(saved("pwd"));
		assertOpened(login, Act_Main.class);
	}

	/** Asks for a code on the screen and reads it where the server stand-in keeps it (it texts it to its console). */
	static String askCode(Activity screen, String mobile) throws Exception {
		type(screen, R.id.edtMobile, mobile);
		click(screen, R.id.btnVerify);
		// The button's label turning into a countdown shows the request was accepted, so the
		// verify row can be queried next.
		waitFor(() -> text(screen, R.id.btnVerify).endsWith("秒重试"));
		return (String) sql("SELECT code FROM verify WHERE mobile = ?", mobile);
	}

	@Test
	public void registerChecksTheFormAndTheCode() throws Exception {
		Act_Register register = start(Act_Register.class);
		String code = askCode(register, "13800000009");
		type(register, R.id.edtVerify, code);
		type(register, R.id.edtPwd1, "abc123");
		type(register, R.id.edtPwd2, "abc123");
		click(register, R.id.btnRegister);
		// The untermed form is refused before the password rules run, even though the code and
		// passwords are already valid.
		assertEquals("请先阅读法律条款", toast());

		// Ticking chkAlipay clears that check, so the following toasts come from the password
		// rules.
		click(register, R.id.chkAlipay);
		// Five characters, one under the six-character minimum. The next value then differs from
		// edtPwd2 by one character, which trips the match check.
		type(register, R.id.edtPwd1, "abc12");
		click(register, R.id.btnRegister);
		assertEquals("密码不能小于6位", toast());
		type(register, R.id.edtPwd1, "abc124");
		click(register, R.id.btnRegister);
		assertEquals("两次输入的密码不一致", toast());

		type(register, R.id.edtPwd1, "abc123");
		// Prefixing x leaves the form valid but the code wrong, so only the server's code check
		// can refuse it.
		type(register, R.id.edtVerify, "x" + code);
		click(register, R.id.btnRegister);
		waitForToast("验证码错误");

		type(register, R.id.edtVerify, code);
		click(register, R.id.btnRegister);
		waitFor(() -> app().uid.length() > 0);
		// The member row is looked up by the MD5 of the password, so it matches only if the stored
		// pwd is that hash.
		assertEquals(app().uid, sql("SELECT member_id FROM member WHERE mobile = ? AND pwd = ?", "13800000009", SysUtils.MD5("abc123")));
		assertEquals(app().uid, saved("uid"));
		assertNull(saved("pwd"));
		assertOpened(register, Act_Main.class);

		// Sixty simulated seconds run out the verify button's countdown, which must restore both
		// its label and its clickability.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", text(register, R.id.btnVerify));
		assertTrue(register.findViewById(R.id.btnVerify).isClickable());
	}

	@Test
	public void aForgottenPasswordIsResetWithACode() throws Exception {
		Act_Forget forget = start(Act_Forget.class);
		// The code goes to a mobile that already has a member, so the same submit resets M0001's
		// password instead of registering a new member.
		type(forget, R.id.edtVerify, askCode(forget, "13800000001"));
		type(forget, R.id.edtPwd1, "newpass1");
		type(forget, R.id.edtPwd2, "newpass1");
		click(forget, R.id.btnRegister);
		waitFor(() -> "M0001".equals(app().uid));
		assertEquals(SysUtils.MD5("newpass1"), sql("SELECT pwd FROM member WHERE member_id = ?", "M0001"));
		assertNull(saved("pwd"));
		assertOpened(forget, Act_Main.class);
	}
}
