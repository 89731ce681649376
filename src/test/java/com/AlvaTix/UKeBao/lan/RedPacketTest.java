/*
 * Drives the coupon and red-packet screens from the main screen. entry opens a screen by its
 * label, loaded waits for a list to reach a given count, and row with texts flattens a list row
 * into "|"-joined text. Sending a red packet runs from the main form to PayTypeFromRedPacket, then
 * through the confirm tap and a dialog whose tap starts a spin; the main looper must be advanced
 * past the spin before the send happens. PayTask.setPaid decides whether the Alipay step succeeds
 * and is static, so it is reset after every test. Stub.fail with 500 makes a request fail, while
 * with 200 the screens toast the failure message from the response.
 */
package com.AlvaTix.UKeBao.lan;

import static com.AlvaTix.UKeBao.StoreScreens.entry;
import static com.AlvaTix.UKeBao.StoreScreens.items;
import static com.AlvaTix.UKeBao.StoreScreens.loaded;
import static com.AlvaTix.UKeBao.StoreScreens.loginTo;
import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.row;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.StoreScreens;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.activity.CardDetailActivity;
import com.AlvaTix.UKeBao.activity.CardJuanManagerActivity;
import com.AlvaTix.UKeBao.activity.MainActivity;
import com.AlvaTix.UKeBao.activity.RedPacketDetailActivity;
import com.AlvaTix.UKeBao.activity.RedPacketManagerActivity;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Coupons and red packets: from the main screen through the real screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

	private MainActivity main;

	@Before
	public void setUp() {
		Stub.reset();
		// Logs in with the default password and returns the main screen, which also holds the
		// red-packet form.
		main = loginTo(Stub.PHONE, MainActivity.class);
	}

	@After
	public void tearDown() {
		// The paid flag is static and would otherwise carry into later tests.
		PayTask.setPaid(false);
	}

	@Test
	public void couponsListDetailAndReload() {
		CardJuanManagerActivity cards = entry(main, "卡券管理", CardJuanManagerActivity.class);
		ListView list = loaded(cards, R.id.lv_card_list, 3);
		assertEquals("20元|消费满100元可使用|发放100张  已领4张  已使用2张", texts(row(list, 1)));

		// Pulling down empties the list at once, and the reload then refills the same 3 coupons.
		StoreScreens.pull(cards.findViewById(R.id.lv_card_list), true);
		assertEquals(0, items(list));
		Stub.waitFor(() -> items(list) == 3);

		list.performItemClick(row(list, 1), 2, 2);
		CardDetailActivity detail = next(cards, CardDetailActivity.class);
		ListView members = loaded(detail, R.id.lv_card_detail, 4);
		assertEquals("2025-06-01", text(detail, R.id.tv_star_time));
		assertEquals("2025-12-31", text(detail, R.id.tv_end_time));
		assertEquals("消费满100元可使用", text(detail, R.id.tv_deduction));
		assertEquals("4", text(detail, R.id.tv_have));
		assertEquals("陈小明|已使用|2025-06-29 12:00:00", texts(row(members, 0)));

		PullToRefreshListView pulled = (PullToRefreshListView) detail.findViewById(R.id.lv_card_detail);
		Stub.fail("coup!getByBusiness.do", 500);
		StoreScreens.pull(pulled, true);
		Stub.waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// A failed reload must hide the header so the refresh does not keep spinning.
		assertFalse(pulled.isHeaderShown());
	}

	@Test
	public void redPacketsListDetailAndNoMorePages() {
		RedPacketManagerActivity packets = entry(main, "红包管理", RedPacketManagerActivity.class);
		ListView list = loaded(packets, R.id.lsitView_redPacketManager_Activity, 10);
		assertEquals("开业大酬宾，红包送不停|剩余7/30个  140/600积分", texts(row(list, 0)));

		list.performItemClick(row(list, 1), 2, 2);
		RedPacketDetailActivity detail = next(packets, RedPacketDetailActivity.class);
		ListView receivers = loaded(detail, R.id.listView_RedPacketDetailActivity, 4);
		assertEquals("周末到店有礼", text(detail, R.id.context_RedPacketDetailAcitivity));
		assertEquals("6/10个", text(detail, R.id.redcount_RedPacketDetailAcitivity));
		assertEquals("180/300积分", text(detail, R.id.scored_RedPacketDetailAcitivity));
		// No toast exists yet, so the next one can only come from the pull-up.
		assertNull(ShadowToast.getLatestToast());
		StoreScreens.pullUp(detail.findViewById(R.id.listView_RedPacketDetailActivity));
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// Only 4 receivers exist, so a pull-up reports that there is no more data and leaves the
		// list at 4.
		assertEquals(4, items(receivers));
	}

	@Test
	public void failedLoadsEndTheirPullsAndAFailedPageOfReceiversComesAgain() {
		RedPacketManagerActivity packets = entry(main, "红包管理", RedPacketManagerActivity.class);
		PullToRefreshListView pulled = (PullToRefreshListView) packets.findViewById(R.id.lsitView_redPacketManager_Activity);
		ListView list = loaded(packets, R.id.lsitView_redPacketManager_Activity, 10);
		Stub.fail("shopper/showmanship!storeRedbagList.do", 200);
		StoreScreens.pull(pulled, true);
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("stand-in failure", ShadowToast.getTextOfLatestToast());
		// With status 200 the failure message is shown, and the header is still hidden.
		assertFalse(pulled.isHeaderShown());
		// The following pull loads normally, so the injected failure affects only one request.
		StoreScreens.pull(pulled, true);
		loaded(packets, R.id.lsitView_redPacketManager_Activity, 10);

		list.performItemClick(row(list, 0), 1, 1);
		RedPacketDetailActivity detail = next(packets, RedPacketDetailActivity.class);
		PullToRefreshListView more = (PullToRefreshListView) detail.findViewById(R.id.listView_RedPacketDetailActivity);
		ListView receivers = loaded(detail, R.id.listView_RedPacketDetailActivity, 10);
		Stub.fail("receive!receiveList.do", 500);
		ShadowToast.reset();
		// The first pull-up fails. The second must request the same page again, bringing receivers
		// from 10 to 20 rather than skipping a page.
		StoreScreens.pullUp(more);
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		StoreScreens.pullUp(more);
		Stub.waitFor(() -> items(receivers) == 20);

		Stub.fail("receive!receiveList.do", 200);
		ShadowToast.reset();
		StoreScreens.pullUp(more);
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("stand-in failure", ShadowToast.getTextOfLatestToast());
		// A failure reported by the server ends the pull-up, so the footer is hidden.
		assertFalse(more.isFooterShown());
	}

	@Test
	public void sendWithIntegralWithinTheBalance() throws Exception {
		PayTypeFromRedPacket pay = form("新店开张", "100", "5");
		assertEquals("需要支付 ： 100.0积分", text(pay, R.id.integralQuota_payTypeFromRedPacket));
		assertEquals("可用余额1280.5元", text(pay, R.id.balanceCatsh_payTypeFromRedPacket));
		assertEquals("可用余额5000.0分", text(pay, R.id.balanceScore_payTypeFromRedPacket));
		Stub.fail("shopper/showmanship!sendBusinessStoreShowmanship.do", 200);
		// The first send is refused and its dialog closes. The same payment screen is then reused
		// for a second send, which succeeds.
		Dialog refused = openRedPacket(pay);
		Stub.waitFor(() -> !refused.isShowing());
		assertEquals("stand-in failure", ShadowToast.getTextOfLatestToast());
		openRedPacket(pay);
		Stub.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent back = shadowOf(pay).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// The intent back to main carries typeAll 10 and the packet count of 5.
		assertEquals(10, back.getIntExtra("typeAll", 0));
		assertEquals(5, back.getIntExtra("count", 0));

		// Paying with integral debits it from Stub's store: 5000 − 100 = 4900.
		assertEquals(4900.0, Stub.store().getDouble("integral"), 0.001);
		RedPacketManagerActivity packets = entry(main, "红包管理", RedPacketManagerActivity.class);
		ListView list = loaded(packets, R.id.lsitView_redPacketManager_Activity, 10);
		// The new packet heads the list, with all 5 packets and all 100 integral remaining.
		assertEquals("新店开张|剩余5/5个  100/100积分", texts(row(list, 0)));
	}

	@Test
	public void emptyFieldsAndIntegralAboveTheBalanceAreRefused() {
		MainActivity form = main;
		String[] messages = {"请输入红包内容", "请输入总积分", "请输入红包个数"};
		int[] fields = {R.id.et_send_redpacket_context, R.id.et_send_redpacket_integral, R.id.et_send_redpacket_count};
		// Round i leaves field i empty and fills the others with "9". The toast must name that
		// field, and no screen may start.
		for (int i = 0; i < fields.length; i++) {
			for (int j = 0; j < fields.length; j++) {
				type(form, fields[j], i == j ? "" : "9");
			}
			form.findViewById(R.id.btn_send_redpacket).performClick();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(form).getNextStartedActivity());
		}

		// 999999 is above the 5000 integral balance, so the screen refuses it locally and no red
		// packet dialog appears.
		PayTypeFromRedPacket pay = form("太多积分", "999999", "5");
		pay.findViewById(R.id.certain_payTypeFromRedPacket).performClick();
		assertEquals("账户积分不足，请充值或选取其他支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(redPacketDialog());
	}

	@Test
	public void aBalanceSpentMeanwhileIsRefusedByTheServer() throws Exception {
		PayTypeFromRedPacket pay = form("迟到的红包", "3000", "5");
		// Spending 3000 of the 5000 integral directly leaves 2000. The screen still shows the old
		// balance and passes its own check, so only Stub refuses.
		Stub.post("/shopper/showmanship!sendBusinessStoreShowmanship.do",
				"token=" + MyApplication.token + "&payType=0&count=1&integralQuota=3000&context=x&image=");
		Dialog dialog = openRedPacket(pay);
		Stub.waitFor(() -> !dialog.isShowing());
		assertEquals("账户积分不足，请充值或选取其他支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void cashShortAlipayUnpaidAndWechatPayNothing() throws Exception {
		// The current total is recorded so that the WeChat step can be shown to add no packet.
		int listed = redPackets();
		PayTypeFromRedPacket pay = form("现金红包", "20000", "5");
		// 20000 is above the 1280.5 cash balance, so the cash choice is refused before any dialog
		// appears.
		pay.findViewById(R.id.buttonCatsh_payTypeFromRedPacket).performClick();
		pay.findViewById(R.id.certain_payTypeFromRedPacket).performClick();
		assertEquals("账户现金不足，请充值或选取其他支付方式", ShadowToast.getTextOfLatestToast());
		assertNull(redPacketDialog());

		// While PayTask is unpaid, Alipay reports failure and the screen stays put.
		pay.findViewById(R.id.buttonZhifubao__payTypeFromRedPacket).performClick();
		Dialog dialog = openRedPacket(pay);
		Stub.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(pay).getNextStartedActivity());

		PayTask.setPaid(true);
		ShadowToast.reset();
		// The same dialog is tapped again once payment succeeds, and this time the send goes
		// through to MainActivity.
		spin(dialog);
		Stub.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

		// payTpye is set to 0 so that the wait below sees it change to 2 after the WeChat spin. No
		// screen starts and the packet total does not change.
		MyApplication.payTpye = 0;
		pay.findViewById(R.id.buttonWeixin_payTypeFromRedPacket).performClick();
		spin(dialog);
		Stub.waitFor(() -> MyApplication.payTpye == 2);
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals(listed, redPackets());
	}

	/** From the main screen's "发红包" form to the payment screen with the store's balances loaded. */
	private PayTypeFromRedPacket form(String context, String integral, String count) {
		MainActivity form = main;
		type(form, R.id.et_send_redpacket_context, context);
		type(form, R.id.et_send_redpacket_integral, integral);
		type(form, R.id.et_send_redpacket_count, count);
		form.findViewById(R.id.btn_send_redpacket).performClick();
		PayTypeFromRedPacket pay = next(form, PayTypeFromRedPacket.class);
		// Balances load asynchronously, and the integral balance is the field this helper waits
		// on.
		Stub.waitFor(() -> text(pay, R.id.balanceScore_payTypeFromRedPacket).length() > 0);
		return pay;
	}

	/** Confirms the payment and opens the red packet in the dialog it shows. */
	private static Dialog openRedPacket(PayTypeFromRedPacket pay) {
		pay.findViewById(R.id.certain_payTypeFromRedPacket).performClick();
		Dialog dialog = redPacketDialog();
		assertTrue(dialog.isShowing());
		// The spin helper advances the looper, so the send or payment has started by the time the
		// dialog is returned.
		spin(dialog);
		return dialog;
	}

	/** Taps the dialog's red packet; when its spin ends it sends. */
	private static void spin(Dialog dialog) {
		dialog.findViewById(R.id.senRedPacket_toast_reddialog).performClick();
		// Advancing the main looper by one second lets the spin's delayed send run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The red packet dialog of the payment screen, if it was shown. */
	private static Dialog redPacketDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a dialog containing finish_red counts. Any other latest dialog, or none, gives
		// null.
		return dialog != null && dialog.findViewById(R.id.finish_red) != null ? dialog : null;
	}

	private static int redPackets() throws Exception {
		// Reads the store's packet count from Stub's list total, not from a screen.
		return Stub.post("/shopper/showmanship!storeRedbagList.do", "token=" + MyApplication.token
				+ "&page=1&rows=10").getInt("total");
	}

	/** The row's texts, in order, joined by "|". */
	private static String texts(View view) {
		// A TextView is returned as it is, even when empty, and its parent decides whether to keep
		// it.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder joined = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				// Empty children are skipped so that blank views add no "||". For example,
				// children "20元", "" and "x" join to "20元|x".
				if (!text.isEmpty()) {
					joined.append(joined.length() > 0 ? "|" : "").append(text);
				}
			}
		}
		return joined.toString();
	}

}
