/*
 * Robolectric tests for registration and password recovery against the stub server. Each test
 * resets the server seed and presets preferences, so the login screen skips its first-launch guide
 * and prefills the seeded phone. The tests type into the real screens, click, and wait for toasts
 * or started screens that follow network replies. They read SMS codes from the server and end by
 * checking on the server whether the account or password really changed.
 */
package com.AlvaTix.UKeBao.activity;

import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

	/**
	 * The seed has not registered this phone, so registration with it can succeed.
	 */
	private static final String NEW_PHONE = "13900000001";

	@Before
	public void setUp() {
		Stub.reset();
		// the guide was seen before; last account typed at login
		RuntimeEnvironment.getApplication().getSharedPreferences("guide", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirst", false).commit();
		// The saved account is what the password screen is expected to prefill.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_login", Context.MODE_PRIVATE).edit()
				.putString("lg_account", Stub.PHONE).commit();
	}

	@Test
	public void registerCountsDownAndTheNewAccountGoesOnToTheAlliance() {
		RegisterUserActivity reg = open(R.id.tv_login_register, RegisterUserActivity.class);
		type(reg, R.id.et_phone_number_input, NEW_PHONE);
		Button send = (Button) reg.findViewById(R.id.btn_send_register_security_code);
		send.performClick();
		// The toast follows the server's reply, so the test waits for it instead of reading it at
		// once.
		waitForToast("验证码已发送");
		// During the countdown the button is disabled and shows the retry text with the remaining
		// count in parentheses.
		assertFalse(send.isEnabled());
		assertTrue(send.getText().toString().startsWith("重新获取("));

		type(reg, R.id.et_register_security_code_input, Stub.sms(NEW_PHONE));
		type(reg, R.id.et_login_password_input, "abcdef");
		type(reg, R.id.et_confirm_login_password_input, "abcdef");
		reg.findViewById(R.id.btn_register_alliance).performClick();
		// Registration logs the new account in, starts the alliance application and finishes the
		// registration screen.
		Stub.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		assertEquals(ApplyAllianceActivity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reg.isFinishing());
		// The token from registration is kept in MyApplication and also saved in the login
		// preferences.
		assertEquals(MyApplication.token,
				reg.getSharedPreferences("user_login", Context.MODE_PRIVATE).getString("token", null));

		// 61 seconds of looper time outlast the countdown, after which the button is enabled again
		// and its text drops the count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(send.isEnabled());
		assertEquals("重新获取", send.getText().toString());
	}

	@Test
	public void registerRefusesATakenPhoneBadPasswordsAndAWrongCode() {
		RegisterUserActivity reg = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
		type(reg, R.id.et_phone_number_input, Stub.PHONE);
		// Arms a single server error for the phone check, so only the first click fails and the
		// second reaches the real check.
		Stub.fail("businessStoreAdmin!phoneIsExist.do", 500);
		reg.findViewById(R.id.btn_send_register_security_code).performClick();
		waitForToast("获取失败，请检查网络");
		// The waiting dialog must also be dismissed after a failed request.
		assertFalse(BufferCircleDialog.isShowDialog());
		reg.findViewById(R.id.btn_send_register_security_code).performClick();
		waitForToast("该手机号已注册");
		// A taken phone leaves the button enabled, and no countdown starts.
		assertTrue(reg.findViewById(R.id.btn_send_register_security_code).isEnabled());

		type(reg, R.id.et_phone_number_input, NEW_PHONE);
		type(reg, R.id.et_register_security_code_input, "000000");
		type(reg, R.id.et_login_password_input, "12345");
		type(reg, R.id.et_confirm_login_password_input, "12345");
		// The length and match checks answer before any network call, so their toasts are read
		// without waiting. Five characters are refused first.
		reg.findViewById(R.id.btn_register_alliance).performClick();
		assertEquals("密码最少6位数", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.et_login_password_input, "1234567");
		type(reg, R.id.et_confirm_login_password_input, "7654321");
		reg.findViewById(R.id.btn_register_alliance).performClick();
		assertEquals("两次密码输入不一致,请重新输入！", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.et_confirm_login_password_input, "1234567");
		// Valid, matching passwords reach the server, which rejects the made-up code.
		reg.findViewById(R.id.btn_register_alliance).performClick();
		waitForToast("验证码错误");
		assertNull(shadowOf(reg).getNextStartedActivity());
		// The server refuses a login for the new phone, which shows no account was created.
		assertFalse(Stub.post("/login!appLogin.do", "account=" + NEW_PHONE + "&passwd=1234567").optBoolean("success"));
	}

	@Test
	public void findPasswordSetsANewPasswordThatLogsIn() {
		FindPasswordActivity find = open(R.id.tv_login_forget_password, FindPasswordActivity.class);
		// The phone saved in setUp is prefilled.
		assertEquals(Stub.PHONE, text(find, R.id.et_account_input));
		find.findViewById(R.id.btn_send_security_code).performClick();
		waitForToast("验证码已发送");
		assertFalse(find.findViewById(R.id.btn_send_security_code).isEnabled());

		type(find, R.id.et_security_code_input, Stub.sms(Stub.PHONE));
		type(find, R.id.et_new_password_input, "654321");
		type(find, R.id.et_confirm_password_input, "654321");
		find.findViewById(R.id.btn_complete_find_password).performClick();
		// A successful reset starts the login screen and finishes this one.
		Stub.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
		Intent back = shadowOf(find).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(find.isFinishing());

		// Built from the started intent, so the login screen receives whatever extras recovery
		// passed.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
		// Only the password is typed, and the account comes from the prefilled field.
		type(login, R.id.et_login_password, "654321");
		login.findViewById(R.id.btn_login).performClick();
		Stub.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertTrue(login.isFinishing());
		// The seeded password no longer logs in, which proves the change reached the server.
		assertFalse(Stub.post("/login!appLogin.do", "account=" + Stub.PHONE + "&passwd=" + Stub.PASSWORD)
				.optBoolean("success"));
	}

	@Test
	public void findPasswordTellsAnUnknownPhoneToRegisterAndRefusesAWrongCode() {
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(find, R.id.et_account_input, NEW_PHONE);
		// As in registration, the first send hits a server error and the second gets the real
		// answer.
		Stub.fail("businessStoreAdmin!phoneIsExist.do", 500);
		find.findViewById(R.id.btn_send_security_code).performClick();
		waitForToast("获取失败，请检查网络");
		assertFalse(BufferCircleDialog.isShowDialog());
		find.findViewById(R.id.btn_send_security_code).performClick();
		// An unregistered phone is told to register and keeps the button enabled.
		waitForToast("账号不存在，请先注册");
		assertTrue(find.findViewById(R.id.btn_send_security_code).isEnabled());

		type(find, R.id.et_account_input, Stub.PHONE);
		type(find, R.id.et_security_code_input, "000000");
		type(find, R.id.et_new_password_input, "654321");
		type(find, R.id.et_confirm_password_input, "654321");
		find.findViewById(R.id.btn_complete_find_password).performClick();
		waitForToast("验证码错误");
		// A wrong code keeps the screen open and leaves the seeded password working.
		assertFalse(find.isFinishing());
		assertTrue(Stub.post("/login!appLogin.do", "account=" + Stub.PHONE + "&passwd=" + Stub.PASSWORD)
				.optBoolean("success"));
	}

	/** From the login screen, clicks a link and starts the screen it opens. */
	private <T extends Activity> T open(int link, Class<T> screen) {
		// This relies on the preferences from setUp, so no guide intent is queued ahead of the
		// link's intent.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(link).performClick();
		return next(login, screen);
	}

	private static void waitForToast(String text) {
		// Polls the newest toast text through Stub.waitFor until it matches or 15 seconds pass.
		Stub.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
