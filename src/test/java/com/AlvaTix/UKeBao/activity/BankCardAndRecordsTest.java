/*
 * Logs the seeded merchant in through the login screen before each test, then opens the main
 * screen's bank card, record and scan entries. The bank card test fills in the card form while the
 * card screen sits stopped behind it, then checks that the saved card appears when that screen
 * returns. The record tests check fixed texts and the back button.
 */
package com.AlvaTix.UKeBao.activity;

import static com.AlvaTix.UKeBao.StoreScreens.entry;
import static com.AlvaTix.UKeBao.StoreScreens.loginTo;
import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.tap;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank card, record and scan screens the main screen's entries open.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardAndRecordsTest {

	private MainActivity main;

	@Before
	public void setUp() {
		Stub.reset();
		// Going through the real login screen gives MainActivity the token and store keys that
		// login saved.
		main = loginTo(Stub.PHONE, MainActivity.class);
	}

	@Test
	public void bankCardOffersTheFormThenShowsTheSavedCard() {
		// The controller is kept so the test can drive the card screen's lifecycle later.
		ActivityController<BankCardActivity> controller = Robolectric.buildActivity(BankCardActivity.class, tap(main, "银行卡")).setup();
		BankCardActivity bank = controller.get();
		assertEquals(View.VISIBLE, bank.findViewById(R.id.activity_bankcard_bt).getVisibility());
		// The seeded merchant has no card, so the apply button shows and the card number is empty.
		assertEquals("", text(bank, R.id.tv_bankcard_id));

		bank.findViewById(R.id.activity_bankcard_bt).performClick();
		ApplyCashAccountActivity form = next(bank, ApplyCashAccountActivity.class);
		// Pauses and stops the card screen while the form is on top, as Android does when the form
		// covers it.
		controller.pause().stop();
		form.findViewById(R.id.btn_send_security_code).performClick();
		Stub.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(form, R.id.et_account_bank_name_input, "招商银行");
		type(form, R.id.et_account_card_number_input, "6225880000000000456");
		type(form, R.id.et_account_name_input, "张三");
		// The code the server generated for the send above.
		type(form, R.id.et_security_code_input, Stub.sms(Stub.PHONE));
		form.findViewById(R.id.btn_confirm_account_apply).performClick();
		Stub.waitFor(form::isFinishing);

		// Returning to the card screen is expected to reload it, because the card only appears
		// after this restart.
		controller.restart().start().resume();
		Stub.waitFor(() -> !text(bank, R.id.tv_bankcard_id).isEmpty());
		assertEquals("6225880000000000456", text(bank, R.id.tv_bankcard_id));
		assertEquals("招商银行", text(bank, R.id.tv_bankcard_bank));
		// Once a card exists, the apply button is hidden but keeps its space.
		assertEquals(View.INVISIBLE, bank.findViewById(R.id.activity_bankcard_bt).getVisibility());
	}

	@Test
	public void recordScreensShowTheirTextsAndGoBack() {
		PresentRecordActivity present = open("赠送记录", PresentRecordActivity.class);
		assertEquals("金额（积分）", text(present, R.id.tv_number_record_title));
		PayRecordTotalActivity total = open("买单汇总", PayRecordTotalActivity.class);
		assertEquals("成交总额不包含退款订单和交易关闭及待支付订单", text(total, R.id.tv_calculate_rule_title));
		assertEquals("成交总额 x 会员折扣", text(total, R.id.tv_calculate_rule_numuber));
		assertEquals("成交金额不包含交易关闭和待支付订单", text(total, R.id.tv_order_money_rule_title));
		open("提现记录", ApplyCashRecordActivity.class);
	}

	@Test
	public void scanEntryOpensItsScreen() {
		Intent scan = tap(main, "扫码");
		assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
	}

	/** Opens the screen from its entry, checks its title, then goes back and checks it closes. */
	private <T extends Activity> T open(String title, Class<T> screen) {
		T activity = entry(main, title, screen);
		// Each screen's title bar shows the same text as its entry.
		assertEquals(title, text(activity, R.id.tv_title_bar_name));
		activity.findViewById(R.id.imb_title_bar_back).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}
}
