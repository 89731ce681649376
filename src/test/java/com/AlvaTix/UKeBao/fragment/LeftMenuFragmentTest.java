/*
 * Drives the main screen's side menu end to end under Robolectric. Every test starts from a reset
 * Stub and a real login, taps a menu row, builds the activity that row starts, types into its
 * fields and uses Stub.waitFor until asynchronous results reach the screen or Stub.store().
 * Assertions compare on-screen text with values read back from Stub and from the "user_login"
 * shared preferences, so both must describe the same logged-in store. The main field is shared by
 * setUp, the helpers and the tests, and a test that rebuilds MainActivity must reassign it before
 * calling open or prefs.
 */
package com.AlvaTix.UKeBao.fragment;

import static com.AlvaTix.UKeBao.StoreScreens.login;
import static com.AlvaTix.UKeBao.StoreScreens.loginTo;
import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.StoreScreens;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.activity.ApplyCashAccountActivity;
import com.AlvaTix.UKeBao.activity.ApplyCashActivity;
import com.AlvaTix.UKeBao.activity.CashRecordActivity;
import com.AlvaTix.UKeBao.activity.IntegralAddActivity;
import com.AlvaTix.UKeBao.activity.IntegralRecordActivity;
import com.AlvaTix.UKeBao.activity.LoginActivity;
import com.AlvaTix.UKeBao.activity.MainActivity;
import com.AlvaTix.UKeBao.activity.PasswordSettingActivity;
import com.AlvaTix.UKeBao.activity.WebViewActivity;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's side menu (LeftMenuFragment) and the screens it opens, from login on.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuFragmentTest {

	/**
	 * The logged-in main screen. open() taps rows on it and prefs() reads through it, so it must
	 * always point at the live MainActivity.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Resetting before login lets every test see the default store, password and records,
		// whatever earlier tests changed, such as the password or the cash balance.
		Stub.reset();
		// loginToMain returns only once the user name is shown, so the menu's account values are
		// loaded before any test reads them.
		main = loginToMain(Stub.PASSWORD);
	}

	@Test
	public void menuShowsTheStoreAndCallsTheServicePhone() throws Exception {
		View menu = main.findViewById(R.id.fl_left_menu);
		// The menu starts hidden, and the same button toggles it. The end of the test checks that
		// a second tap hides it again.
		assertEquals(View.GONE, menu.getVisibility());
		main.findViewById(R.id.btn_main_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());

		JSONObject store = Stub.store();
		assertEquals(store.getString("businessName"), text(main, R.id.tv_user_name));
		assertEquals(store.getDouble("integral") + "", text(main, R.id.tv_integral_account_number));
		// The cash row shows available plus frozen cash in Java's double-to-string form. For
		// example, cash 100.0 and freezeCash 10.0 read "110.0".
		assertEquals((store.getDouble("cash") + store.getDouble("freezeCash")) + "", text(main, R.id.tv_cash_account_number));
		assertEquals(store.getDouble("businessDiscount") + "折", text(main, R.id.tv_menber_discount_number));
		assertEquals(Stub.PHONE, text(main, R.id.tv_phone_test_number));
		String servicePhone = prefs().getString("companyTel", "");
		// A non-empty number is required here, because otherwise the equality and "tel:" checks
		// below would pass on an empty string.
		assertFalse(servicePhone.isEmpty());
		assertEquals(servicePhone, text(main, R.id.tv_service_telephone_number));

		main.findViewById(R.id.ll_service_telephone).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialed URI drops hyphens, so "400-123-4567" becomes "tel:4001234567".
		assertEquals("tel:" + servicePhone.replace("-", ""), call.getDataString());

		main.findViewById(R.id.btn_main_menu).performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void cashRecordsReloadAndPageIntegralRecordsShowTheirFirstPage() throws Exception {
		// Integral records are checked only for their first page. Cash records go on to the reload
		// and paging checks.
		firstPage(R.id.ll_integral_account, IntegralRecordActivity.class, "积分记录", "/businessStoreIntegralLog!listByPage.do");
		Activity records = firstPage(R.id.ll_cash_account, CashRecordActivity.class, "现金记录", "/businessStoreCashLog!listByPage.do");
		PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.lv_data_record);
		ListView list = pull.getRefreshableView();
		StoreScreens.pull(pull, true);
		// A refresh empties the data at once, leaving only the 2 rows the refreshable list adds
		// around it. 2 + 40 is therefore a full first page of 40 records.
		assertEquals(2, list.getAdapter().getCount());
		Stub.waitFor(() -> list.getAdapter().getCount() == 2 + 40);

		// a failed next page is asked for again by the next pull-up
		Stub.fail("businessStoreCashLog!listByPage.do", 500);
		StoreScreens.pullUp(pull);
		Stub.waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		StoreScreens.pullUp(pull);
		// Waiting for more than 2 + 40 and then asserting exactly 2 + 45 catches a page that was
		// appended twice. The retried page brings the remaining 5 records.
		Stub.waitFor(() -> list.getAdapter().getCount() > 2 + 40);
		assertEquals(2 + 45, list.getAdapter().getCount());
		records.findViewById(R.id.imb_title_bar_back).performClick();
		// The title bar's back button finishes the record screen.
		assertTrue(records.isFinishing());
	}

	/** Opens a record screen from its menu row; its title and its first page, newest first. */
	private Activity firstPage(int row, Class<? extends Activity> screen, String title, String url) throws Exception {
		// The first page is already loading once the screen is built, so the list is waited on
		// rather than read straight away.
		Activity records = open(row, screen);
		assertEquals(title, text(records, R.id.tv_title_bar_name));
		ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_data_record)).getRefreshableView();
		Stub.waitFor(() -> list.getAdapter().getCount() == 2 + 40);
		// The same first page is requested from Stub with the current token. Its row 0 is the
		// newest record, and it sits at adapter position 1 because position 0 is the list's header
		// row.
		JSONObject newest = Stub.post(url, "token=" + MyApplication.token).getJSONArray("rows").getJSONObject(0);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals(newest.getString("createTime"), ((TextView) first.findViewById(R.id.tv_record_time)).getText().toString());
		assertEquals(newest.getString("quota"), ((TextView) first.findViewById(R.id.tv_record_number)).getText().toString());
		assertEquals(newest.getString("remark"), ((TextView) first.findViewById(R.id.tv_record_remark)).getText().toString());
		return records;
	}

	@Test
	public void aStoreWithoutPicturesShowsItsAccounts() {
		// Changes the store in Stub, then builds a fresh MainActivity that reuses the token from
		// setUp without logging in again.
		StoreScreens.storeWithoutPictures();
		MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
		Stub.waitFor(() -> "新店".equals(text(bare, R.id.tv_user_name)));
		// With no cash and no frozen cash, the sum prints as "0.0".
		assertEquals("0.0", text(bare, R.id.tv_cash_account_number));
	}

	@Test
	public void integralRechargeTurnsCashIntoIntegral() throws Exception {
		JSONObject before = Stub.store();
		IntegralAddActivity add = open(R.id.ll_integral_add, IntegralAddActivity.class);
		add.findViewById(R.id.btn_confirm_integral_add).performClick();
		// An empty amount is refused before any request, so its toast is readable without waiting.
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

		// The reset lets the wait below see only the toast that answers the over-balance request.
		ShadowToast.reset();
		// One more than the store's cash is always just over the balance.
		type(add, R.id.et_integral_add_money, String.valueOf(before.getDouble("cash") + 1));
		add.findViewById(R.id.btn_confirm_integral_add).performClick();
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("现金余额不足"));
		assertFalse(add.isFinishing());
		// A refused recharge leaves the cash in Stub unchanged.
		assertEquals(before.getDouble("cash"), Stub.store().getDouble("cash"), 0.001);

		type(add, R.id.et_integral_add_money, "100");
		add.findViewById(R.id.btn_confirm_integral_add).performClick();
		Stub.waitFor(add::isFinishing);
		// Integral gained is the amount times the "recharge" rate from prefs. With 5000 integral
		// and rate "1.0", 100 cash gives 5100.0.
		double integral = before.getDouble("integral") + 100 * Double.parseDouble(prefs().getString("recharge", ""));
		Stub.waitFor(() -> text(main, R.id.tv_integral_account_number).equals(integral + ""));
		// Only available cash drops by 100, and freezeCash is unchanged. The main screen refreshes
		// without being rebuilt.
		assertEquals((before.getDouble("cash") - 100 + before.getDouble("freezeCash")) + "", text(main, R.id.tv_cash_account_number));
	}

	@Test
	public void withdrawalLowersTheAvailableCash() throws Exception {
		JSONObject before = Stub.store();
		ApplyCashActivity apply = open(R.id.ll_apply_cash, ApplyCashActivity.class);
		assertEquals(before.getString("businessName"), text(apply, R.id.tv_business_name_detail));
		double total = before.getDouble("cash") + before.getDouble("freezeCash");
		// The balance field shows cash plus frozen cash, followed by 元.
		assertEquals(total + "元", text(apply, R.id.et_account_balance_detail));
		apply.findViewById(R.id.btn_confirm_apply_cash).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		type(apply, R.id.et_apply_cash_limits, String.valueOf(before.getDouble("cash") + 1));
		apply.findViewById(R.id.btn_confirm_apply_cash).performClick();
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提现金额超过可用余额"));
		assertEquals(before.getDouble("cash"), Stub.store().getDouble("cash"), 0.001);

		type(apply, R.id.et_apply_cash_limits, "10");
		apply.findViewById(R.id.btn_confirm_apply_cash).performClick();
		// Available cash is shown with two decimals. For example, 1280.5 − 10 formats as
		// "1270.50元".
		String available = new java.text.DecimalFormat("0.00").format(before.getDouble("cash") - 10) + "元";
		Stub.waitFor(() -> text(apply, R.id.et_available_account_balance_detail).equals(available));
		JSONObject after = Stub.store();
		assertEquals(before.getDouble("cash") - 10, after.getDouble("cash"), 0.001);
		// A withdrawal moves 10 from cash into freezeCash, so their total stays the same.
		assertEquals(before.getDouble("freezeCash") + 10, after.getDouble("freezeCash"), 0.001);

		Stub.fail("extractionCash!add.do", 500);
		type(apply, R.id.et_apply_cash_limits, "10");
		apply.findViewById(R.id.btn_confirm_apply_cash).performClick();
		Stub.waitFor(() -> "提现失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// After a failed request the progress dialog is closed and the button is enabled again, so
		// the user can retry.
		assertFalse(BufferCircleDialog.isShowDialog());
		assertTrue(apply.findViewById(R.id.btn_confirm_apply_cash).isEnabled());

		apply.findViewById(R.id.btn_applyCash_record).performClick();
		Intent page = shadowOf(apply).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("提现记录", page.getStringExtra("title"));
		String url = page.getStringExtra("url");
		assertEquals("https://www.merchant.example/business/withdraw.html?v=1000&token=" + MyApplication.token, url);
		// The host is cut off so that Stub.get receives just the path. The record page must
		// mention the amount of 10 withdrawn above.
		assertTrue(Stub.get(url.substring(url.indexOf("/business/"))).contains("10"));
	}

	@Test
	public void withdrawalAccountIsSavedWithTheSmsCode() throws Exception {
		ApplyCashAccountActivity form = open(R.id.ll_apply_cash_account, ApplyCashAccountActivity.class);
		// Each pair holds the toast expected while that field is empty and the value then typed.
		// null marks the SMS code, which is known only after it is sent.
		String[][] fields = { { "请输入开户行", "工商银行" }, { "请输入银行卡号", "6222020000000000123" },
				{ "请输入开户人姓名", "张三" }, { "请输入短信验证码", null } };
		int[] ids = { R.id.et_account_bank_name_input, R.id.et_account_card_number_input,
				R.id.et_account_name_input, R.id.et_security_code_input };
		// Clearing every field first makes each confirm tap stop at the first empty field.
		for (int id : ids) {
			type(form, id, "");
		}
		form.findViewById(R.id.btn_send_security_code).performClick();
		// The send button is disabled at once, before the confirmation toast arrives.
		assertFalse(form.findViewById(R.id.btn_send_security_code).isEnabled());
		Stub.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		String code = Stub.sms(Stub.PHONE);
		// Each tap must name the next empty field in this order, which pins down the order in
		// which the form validates its fields.
		for (int i = 0; i < ids.length; i++) {
			form.findViewById(R.id.btn_confirm_account_apply).performClick();
			assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
			type(form, ids[i], fields[i][1] == null ? code : fields[i][1]);
		}
		form.findViewById(R.id.btn_confirm_account_apply).performClick();
		Stub.waitFor(form::isFinishing);
		// A successful save sets the "flag" in the "isbankCard" preferences.
		assertTrue(main.getSharedPreferences("isbankCard", Context.MODE_PRIVATE).getBoolean("flag", false));

		// main is reassigned so that open() taps the rebuilt screen. The form reopened from it
		// must be refilled with the saved account.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Stub.waitFor(() -> !text(main, R.id.tv_user_name).isEmpty());
		ApplyCashAccountActivity again = open(R.id.ll_apply_cash_account, ApplyCashAccountActivity.class);
		assertEquals("工商银行", text(again, R.id.et_account_bank_name_input));
		assertEquals("6222020000000000123", text(again, R.id.et_account_card_number_input));
		assertEquals("张三", text(again, R.id.et_account_name_input));
	}

	@Test
	public void passwordChangeIsCheckedThenLogsInAgain() {
		PasswordSettingActivity setting = open(R.id.ll_password_setting, PasswordSettingActivity.class);
		// Each row holds the old password, the new one, the confirmation and the expected refusal:
		// wrong old password, unchanged, too short, and mismatched.
		String[][] refused = { { "wrong-old", "654321", "654321", "原密码错误" }, { Stub.PASSWORD, Stub.PASSWORD, Stub.PASSWORD, "新密码和旧密码相同，请重新输入" },
				{ Stub.PASSWORD, "12345", "12345", "密码至少6位" }, { Stub.PASSWORD, "654321", "654322", "两次输入密码不一致" } };
		for (String[] c : refused) {
			ShadowToast.reset();
			changePassword(setting, c[0], c[1], c[2]);
			Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// Every refusal clears the old password field and keeps the screen open.
			assertEquals("", text(setting, R.id.et_old_passwdInput));
			assertFalse(setting.isFinishing());
		}
		changePassword(setting, Stub.PASSWORD, "654321", "654321");
		Stub.waitFor(setting::isFinishing);
		// Success finishes both the settings screen and the main screen, then starts
		// LoginActivity.
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

		ShadowToast.reset();
		// The old password is refused by Stub from now on.
		LoginActivity old = login(Stub.PHONE, Stub.PASSWORD);
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(old.isFinishing());
		// Logging in with the new password reaches the main screen, which proves the change was
		// stored.
		loginToMain("654321");
	}

	@Test
	public void logoutAsksThenDropsTheToken() throws Exception {
		// The token is kept before logging out so that Stub can be asked about it afterwards.
		String token = MyApplication.token;
		main.findViewById(R.id.btn_exit_user).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and leaves the user logged in.
		dialog.findViewById(R.id.btn_cancel_exit).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.findViewById(R.id.btn_exit_user).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_exit).performClick();
		Stub.waitFor(main::isFinishing);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The token preference is overwritten with "" rather than removed, so a null default would
		// tell the two apart.
		assertEquals("", prefs().getString("token", null));
		// The dropped token is refused by Stub: getById answers with a status other than "0".
		assertNotEquals("0", Stub.post("/businessStore!getById.do", "token=" + token).optString("status"));
	}

	/**
	 * Login lands on the main screen before the store is loaded, so the method waits until the
	 * name is filled in.
	 */
	private static MainActivity loginToMain(String password) {
		MainActivity m = loginTo(Stub.PHONE, password, MainActivity.class);
		Stub.waitFor(() -> !text(m, R.id.tv_user_name).isEmpty());
		return m;
	}

	private void changePassword(Activity setting, String old, String neu, String again) {
		type(setting, R.id.et_old_passwdInput, old);
		type(setting, R.id.et_new_passwdInput, neu);
		type(setting, R.id.et_confirm_passwdInput, again);
		setting.findViewById(R.id.btn_complete_setting_password).performClick();
	}

	/** Taps a menu row and builds the screen it starts. */
	private <T extends Activity> T open(int row, Class<T> screen) {
		// next builds the activity from the intent that the tap on main started.
		main.findViewById(row).performClick();
		return next(main, screen);
	}

	/**
	 * The "user_login" preferences hold the token, companyTel and the recharge rate read by these
	 * tests.
	 */
	private android.content.SharedPreferences prefs() {
		return main.getSharedPreferences("user_login", Context.MODE_PRIVATE);
	}
}
