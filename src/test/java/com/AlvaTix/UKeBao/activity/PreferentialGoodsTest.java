/*
 * Tests the discounted-goods screen, opened from the main screen's entry with a token fetched
 * straight from the server. They check how a row is bound and that failed reloads close the pull
 * header. They also check that adding a product walks through the product picker and the discount
 * stepper before the list reloads, and that a row's button withdraws a discount both on screen and
 * on the server.
 */
package com.AlvaTix.UKeBao.activity;

import static com.AlvaTix.UKeBao.StoreScreens.answer;
import static com.AlvaTix.UKeBao.StoreScreens.entry;
import static com.AlvaTix.UKeBao.StoreScreens.next;
import static com.AlvaTix.UKeBao.StoreScreens.row;
import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.StoreScreens;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferentialGoodsTest {

	@Before
	public void setUp() {
		Stub.reset();
		// MainActivity is built directly rather than through login, so the token comes from this
		// server call.
		token(Stub.PHONE);
	}

	@Test
	public void listsTheDiscountedGoodsAndPullDownReloads() {
		PreferentialGoodsActivity goods = open();
		// The seed holds four discounted goods.
		ListView list = loaded(goods, 4);
		View row = row(list, 0);
		assertEquals("牛肉河粉", text(row, R.id.tv_product_name));
		assertEquals("32元", text(row, R.id.store_price));
		// The buy price is the store price times the discount, so 32 at 8折 gives 32 × 0.8 = 25.6.
		assertEquals("25.6元", text(row, R.id.buy_price));
		assertEquals("8折", text(row, R.id.tv_product_has_sold_detail));
		assertEquals("68件", text(row, R.id.tv_stock_product_detail));
		assertEquals("320积分", text(row, R.id.discount_price));

		// a failed or refused reload ends its pull
		PullToRefreshListView pulled = (PullToRefreshListView) goods.findViewById(R.id.listView_superpriceproductActivity);
		// A server error fails the pull with the network toast, and the header must still close
		// afterwards.
		Stub.fail("product!listDiscountByBusinessStoreId.do", 500);
		StoreScreens.pull(pulled, true);
		Stub.waitFor(() -> "请求数据失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pulled.isHeaderShown());
		// A 200 reply that is not a success gets a different toast, but it must also end the pull.
		Stub.fail("product!listDiscountByBusinessStoreId.do", 200);
		StoreScreens.pull(pulled, true);
		Stub.waitFor(() -> "网络请求失败，请检查网络，或稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pulled.isHeaderShown());

		// Discounts one more product directly on the server. The pulled reload must then show five
		// rows with the new product first.
		Stub.post("/product!setTemporaryPrice.do", "token=" + MyApplication.token + "&id=2003&discount=9.5");
		StoreScreens.pull(pulled, true);
		loaded(goods, 5);
		assertEquals("红烧排骨", text(row(list, 0), R.id.tv_product_name));
	}

	@Test
	public void addsAProductAtTheDiscountSetStepByStep() {
		PreferentialGoodsActivity goods = open();
		loaded(goods, 4);
		goods.findViewById(R.id.include_add_goods).performClick();
		SetGoodsActivity set = next(goods, SetGoodsActivity.class);
		set.findViewById(R.id.btn_save_goods).performClick();
		// Saving with no product picked is refused at once, without a request.
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		assertFalse(set.isFinishing());

		set.findViewById(R.id.ll_select_goods).performClick();
		SelectGoodsActivity select = next(set, SelectGoodsActivity.class);
		ListView products = (ListView) select.findViewById(R.id.mlistview);
		// The picker's product list loads over the network, and its adapter is read directly
		// without unwrapping.
		Stub.waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
		View first = products.getAdapter().getView(0, null, products);
		assertEquals("菠萝包", text(first, R.id.tv_product_name));
		products.performItemClick(first, 0, 0);
		// The picker's result goes back to the set screen, which then shows the chosen product
		// name.
		answer(set, select);
		assertEquals("菠萝包", text(set, R.id.tv_goods_name));

		set.findViewById(R.id.ll_set_discount).performClick();
		SetDiscountActivity discount = next(set, SetDiscountActivity.class);
		// The stepper opens at 9.0. The asserts imply steps of 0.5 kept between 0.0 and 9.5: two
		// adds stop at 9.5, twenty subtracts stop at 0.0, and seventeen adds from there reach 8.5.
		assertEquals("9.0折", text(discount, R.id.et_discount));
		click(discount, R.id.add_discount, 2);
		assertEquals("9.5折", text(discount, R.id.et_discount));
		click(discount, R.id.dele_discount, 20);
		assertEquals("0.0折", text(discount, R.id.et_discount));
		click(discount, R.id.add_discount, 17);
		assertEquals("8.5折", text(discount, R.id.et_discount));
		discount.findViewById(R.id.btn_store_setting_saves).performClick();
		answer(set, discount);
		assertEquals("8.5折", text(set, R.id.tv_goods_discount));

		set.findViewById(R.id.btn_save_goods).performClick();
		Stub.waitFor(set::isFinishing);
		// Saving posts to the server and then finishes with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		// Handing that result to the list screen makes it reload, to five rows with the new
		// product first.
		answer(goods, set);
		ListView list = loaded(goods, 5);
		assertEquals("菠萝包", text(row(list, 0), R.id.tv_product_name));
		assertEquals("32.3元", text(row(list, 0), R.id.buy_price));
		assertEquals("8.5折", text(row(list, 0), R.id.tv_product_has_sold_detail));
	}

	@Test
	public void aRowsButtonWithdrawsItsDiscount() throws Exception {
		PreferentialGoodsActivity goods = open();
		ListView list = loaded(goods, 4);
		row(list, 0).findViewById(R.id.btn_delece_good).performClick();
		Stub.waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
		// The full adapter counts two more rows than the goods (header and footer), so 3 goods
		// remain out of 4.
		assertEquals(3, list.getAdapter().getCount() - 2);
		assertEquals("干锅花菜", text(row(list, 0), R.id.tv_product_name));
		// The server's own total confirms that the withdrawal was saved.
		assertEquals(3, Stub.post("/product!listDiscountByBusinessStoreId.do", "token=" + MyApplication.token)
				.getInt("total"));
	}

	/** From the main screen's "超值商品" entry. */
	private static PreferentialGoodsActivity open() {
		// Built without an intent, so the token set in setUp is what lets its screens load.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return entry(main, "超值商品", PreferentialGoodsActivity.class);
	}

	/** The list once it holds n goods. */
	private static ListView loaded(PreferentialGoodsActivity goods, int n) {
		return StoreScreens.loaded(goods, R.id.listView_superpriceproductActivity, n);
	}

	/**
	 * Clicks the same view the given number of times in a row.
	 */
	private static void click(Activity a, int id, int times) {
		for (int i = 0; i < times; i++) {
			a.findViewById(id).performClick();
		}
	}

}
