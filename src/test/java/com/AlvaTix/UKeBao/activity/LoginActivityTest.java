/*
 * Checks the login screen's first-launch guide, a successful login and the preferences it saves,
 * and the refusals for a wrong password or empty fields. All of it runs against the seeded stub
 * server, reset before each test.
 */
package com.AlvaTix.UKeBao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.AlvaTix.UKeBao.StoreScreens.login;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.base.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		Stub.reset();
	}

	@Test
	public void firstLaunchShowsTheGuideOnceThenLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With no preset preferences, the first launch starts the guide straight away.
		Intent guideIntent = shadowOf(login).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.mview_pager);
		assertEquals(4, pager.getAdapter().getCount());
		// Backing out of the guide finishes only the guide, and the login screen stays.
		guide.onBackPressed();
		assertTrue(guide.isFinishing());
		assertFalse(login.isFinishing());

		LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The guide flag saved by the first launch stops a second login screen from starting the
		// guide again.
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void loginOpensMainAndKeepsTheMerchantKeys() {
		// login already takes the guide intent off the queue, so the next started intent is
		// login's own.
		LoginActivity login = login(Stub.PHONE, Stub.PASSWORD);
		Stub.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		// The token, store id, phone and typed account are kept under user_login for later screens
		// and the next login.
		SharedPreferences sp = login.getSharedPreferences("user_login", Context.MODE_PRIVATE);
		assertEquals(MyApplication.token, sp.getString("token", null));
		assertFalse(sp.getString("businessStoreId", "").isEmpty());
		assertEquals(Stub.PHONE, sp.getString("phone", null));
		assertEquals(Stub.PHONE, sp.getString("lg_account", null));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsKeepTheLoginScreen() {
		LoginActivity login = login(Stub.PHONE, "wrong-password");
		// The refusal arrives with the server reply, so the test waits for any toast.
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());

		// Clearing the toast record means the next two checks see only the new toasts.
		ShadowToast.reset();
		login(Stub.PHONE, "");
		// Empty fields are refused before any request, so their toasts are read without waiting.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		login("", Stub.PASSWORD);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
	}
}
