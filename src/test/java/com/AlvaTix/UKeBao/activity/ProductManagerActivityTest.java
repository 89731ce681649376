/*
 * Robolectric tests that drive the product manager screen, opened from a logged-in main screen,
 * against the Stub server: listing and paging by status tab, delisting and relisting, deleting,
 * adding a product with photos, and editing one. setUp resets the stub and opens the manager,
 * which waits for its first page of 20 rows. Each test then asks the stub directly with Stub.post
 * and compares its answer with the screen. The helpers read rows and ids from the ListView inside
 * the pull-to-refresh view, switch tabs through the status popup, and script the edit screen's
 * save and photo flows.
 */
package com.AlvaTix.UKeBao.activity;

import static com.AlvaTix.UKeBao.StoreScreens.text;
import static com.AlvaTix.UKeBao.StoreScreens.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.StoreScreens;
import com.AlvaTix.UKeBao.Stub;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProductManagerActivityTest {

	/**
	 * Form-encoded prefix that every stub request in these tests starts with; callers append
	 * "&status=...", "&rows=..." or "&id=...".
	 */
	private static final String STORE = "businessStoreId=1001";

	/**
	 * Assigned in openManager before it waits, because count() and the other list helpers read the
	 * list from this field.
	 */
	private ProductManagerActivity manager;

	@Before
	public void setUp() {
		// Runs before the screen opens, so every test starts from the seeded data with no failures
		// left queued by an earlier test.
		Stub.reset();
		manager = openManager();
	}

	@Test
	public void listsByStatusAndPagesWithPulls() throws Exception {
		// status=99 with rows=20 asks for the same first page the all-products tab shows; the loop
		// below relies on the screen keeping the server's order.
		JSONArray all = Stub.post("/product!listByBusinessStore.do", STORE + "&status=99&rows=20").getJSONArray("rows");
		assertEquals(20, count());
		for (int i = 0; i < 20; i++) {
			assertEquals(all.getJSONObject(i).getString("name"), text(row(i), R.id.tv_product_name));
			assertEquals(all.getJSONObject(i).getString("statusName"), text(row(i), R.id.tv_product_status));
		}
		assertEquals("全部商品", ((Button) manager.findViewById(R.id.btn_all_product)).getText().toString());

		// Each pair is the status code sent to the stub and the label that both the tab button and
		// every row's status should show for that code.
		String[][] tabs = { { "1", "已上架" }, { "0", "已下架" }, { "3", "待审核" } };
		int[] ids = { R.id.tv_show_putaway_product, R.id.tv_show_underway_product, R.id.tv_show_wait_review_product };
		for (int t = 0; t < tabs.length; t++) {
			int total = Stub.post("/product!listByBusinessStore.do", STORE + "&status=" + tabs[t][0]).getInt("total");
			showTab(ids[t]);
			assertEquals(tabs[t][1], ((Button) manager.findViewById(R.id.btn_all_product)).getText().toString());
			// A tab shows at most one page of 20, so a status with 35 products shows 20 rows and
			// one with 7 shows 7.
			assertEquals(Math.min(total, 20), count());
			for (int i = 0; i < count(); i++) {
				assertEquals(tabs[t][1], text(row(i), R.id.tv_product_status));
			}
		}
		// the awaiting-review tab reloads from its own list; a failed reload ends the pull and says so
		Stub.fail("product!listByBusinessStoreExamineFalse.do", 500);
		// pull(true) is the pull-down refresh gesture; the toast is the only sign the failed
		// request has ended, and then both the progress dialog and the pull header must be gone.
		pull(true);
		Stub.waitFor(() -> "请求数据失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BufferCircleDialog.isShowDialog());
		assertFalse(((PullToRefreshListView) manager.findViewById(R.id.lv_product_list)).isHeaderShown());

		showTab(R.id.tv_show_all_product);
		String first = text(row(0), R.id.tv_product_name);
		// The product is deleted on the stub, not through the screen, so only the refresh can make
		// the list change.
		Stub.post("/product!delete.do", STORE + "&id=" + all.getJSONObject(0).getString("id"));
		pull(true);
		// The list still holds 20 rows after the deletion because the 21st moves up, so the wait
		// also needs the first name to change before it knows the refresh has landed.
		Stub.waitFor(() -> count() == 20 && !first.equals(text(row(0), R.id.tv_product_name)));
		assertEquals(all.getJSONObject(1).getString("name"), text(row(0), R.id.tv_product_name));

		// The pull-up gesture loads the next page only from the end of the list; the total is
		// asked for after the deletion, so it is one lower than before.
		scrollToEnd();
		pull(false);
		int total = Stub.post("/product!listByBusinessStore.do", STORE + "&status=99").getInt("total");
		Stub.waitFor(() -> count() == total);
	}

	@Test
	public void delistAndListChangeTheRowOnAllAndLeaveAFilteredTab() throws Exception {
		String id = rowId(0);
		assertEquals("已上架", text(row(0), R.id.tv_product_status));
		// A failure queued with status 200 still reaches the screen as an answer, so the toast
		// shows the stub's message rather than the network error, and the row keeps its status.
		Stub.fail("product!changeStatus.do", 200);
		click(0, R.id.ll_down_product);
		Stub.waitFor(() -> "stand-in failure".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BufferCircleDialog.isShowDialog());
		// No failure is queued this time, so the same tap goes through and the row's label
		// changes.
		click(0, R.id.ll_down_product);
		Stub.waitFor(() -> "已下架".equals(text(row(0), R.id.tv_product_status)));
		assertEquals("商品状态已改变", ShadowToast.getTextOfLatestToast());
		// 0 is the delisted code, as in the tab table of the first test.
		assertEquals(0, status(id));

		// Cleared so that the next assertion can only see a toast from this tap, which shows at
		// once without a wait.
		ShadowToast.reset();
		click(0, R.id.ll_down_product);
		assertEquals("商品已是下架状态", ShadowToast.getTextOfLatestToast());

		Stub.fail("product!changeStatus.do", 200);
		click(0, R.id.ll_up_product);
		Stub.waitFor(() -> "stand-in failure".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BufferCircleDialog.isShowDialog());
		click(0, R.id.ll_up_product);
		Stub.waitFor(() -> "已上架".equals(text(row(0), R.id.tv_product_status)));
		assertEquals(1, status(id));

		// On a filtered tab a status change moves the product out of that tab's list instead of
		// relabelling the row, so the count drops by one.
		showTab(R.id.tv_show_underway_product);
		int delisted = count();
		String other = rowId(0);
		click(0, R.id.ll_up_product);
		Stub.waitFor(() -> count() == delisted - 1);
		assertEquals(1, status(other));
	}

	@Test
	public void deleteAsksFirstAndRemovesTheProduct() throws Exception {
		String id = rowId(0);
		// Delete asks first; cancel closes the dialog and leaves the list and the stub's copy of
		// the product as they were.
		click(0, R.id.ll_delete_product);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除商品", ((TextView) dialog.findViewById(R.id.tv_ask_confirm_exit)).getText().toString());
		dialog.findViewById(R.id.btn_cancel_exit).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(20, count());
		assertEquals("success", product(id).getString("msg"));

		click(0, R.id.ll_delete_product);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm_exit).performClick();
		Stub.waitFor(() -> "商品删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotEquals(id, rowId(0));
		// After the delete the stub answers a get for that id with its not-found message.
		assertEquals("商品不存在", product(id).getString("msg"));

		// the awaiting-review tab's rows carry their ids too, so its delete works
		showTab(R.id.tv_show_wait_review_product);
		int waiting = count();
		// The stub's first awaiting-review row is the screen's row 0 on that tab, so pending is
		// the id the delete below sends.
		String pending = Stub.post("/product!listByBusinessStoreExamineFalse.do", STORE)
				.getJSONArray("rows").getJSONObject(0).getString("id");
		// Cleared so that the wait on the next toast cannot be met by a toast from earlier in the
		// test.
		ShadowToast.reset();
		click(0, R.id.ll_delete_product);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm_exit).performClick();
		Stub.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("商品删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(waiting - 1, count());
		assertEquals("商品不存在", product(pending).getString("msg"));
	}

	@Test
	public void addsAProductWithAPhotoAwaitingReview() throws Exception {
		// include_buttom is the add button; it starts the edit screen with no product.
		manager.findViewById(R.id.include_buttom).performClick();
		ProductEditActivity edit = StoreScreens.next(manager, ProductEditActivity.class);
		EditText name = (EditText) edit.findViewById(R.id.et_product_name_input);
		EditText stock = (EditText) edit.findViewById(R.id.et_stock_product_input);
		EditText price = (EditText) edit.findViewById(R.id.et_store_price_input);
		EditText info = (EditText) edit.findViewById(R.id.et_product_feature_input);
		assertEquals("0/5", ((TextView) edit.findViewById(R.id.tv_photo_amount)).getText().toString());

		// Save checks the fields in a fixed order, name, stock, store price, photos and then
		// description, and each refusal leaves the edit screen open.
		save(edit, "请输入商品名称");
		name.setText("红烧肉");
		save(edit, "请输入商品库存");
		stock.setText("30");
		save(edit, "请输入商品门店价");
		price.setText("12.34");
		// A third decimal digit is refused, so the price stays at two decimals.
		price.getText().append("5");
		assertEquals("12.34", price.getText().toString());
		// The member price copies the store price with a unit, and the points are ten times the
		// price: 12.34 gives 123.4.
		assertEquals("12.34元", ((EditText) edit.findViewById(R.id.et_member_price_input)).getText().toString());
		assertEquals("123.4积分", ((TextView) edit.findViewById(R.id.tv_intergral)).getText().toString());
		EditText settlement = (EditText) edit.findViewById(R.id.et_settlement_price_input);
		// The settlement price is filled in later than the other two fields, so it is waited for.
		Stub.waitFor(() -> "123.4".equals(settlement.getText().toString()));
		save(edit, "请添加商品图片");

		for (int i = 0; i < 5; i++) {
			addPhoto(edit);
		}
		TextView amount = (TextView) edit.findViewById(R.id.tv_photo_amount);
		assertEquals("5/5", amount.getText().toString());
		GridView grid = (GridView) edit.findViewById(R.id.scroll_gridviewsss);
		// With five photos the grid holds five photo tiles and the add tile at index 5; tapping it
		// opens no chooser, so the popup from the last addPhoto stays closed.
		tile(grid, 5).findViewById(R.id.addphoto).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		tile(grid, 0).findViewById(R.id.delephoto).performClick();
		assertEquals("4/5", amount.getText().toString());
		save(edit, "请输入商品描述");
		info.setText("肥而不腻");
		// one upload fails; a photo less, the next save counts its uploads from zero
		Stub.fail("image!add.do", 500);
		edit.findViewById(R.id.btn_complete_edit_product).performClick();
		// With four photos and one failed upload, the screen's count field stops at 3, the uploads
		// that worked, and the product is not saved.
		Stub.waitFor(() -> "图片上传失败,请重试".equals(ShadowToast.getTextOfLatestToast())
				&& (int) ReflectionHelpers.getField(edit, "count") == 3);
		tile(grid, 0).findViewById(R.id.delephoto).performClick();
		assertEquals("3/5", amount.getText().toString());
		edit.findViewById(R.id.btn_complete_edit_product).performClick();
		Stub.waitFor(edit::isFinishing);
		assertEquals("商品添加成功", ShadowToast.getTextOfLatestToast());

		// A new product appears first in the awaiting-review list, with status 3.
		JSONObject added = Stub.post("/product!listByBusinessStoreExamineFalse.do", STORE)
				.getJSONArray("rows").getJSONObject(0);
		assertEquals("红烧肉", added.getString("name"));
		assertEquals("肥而不腻", added.getString("info"));
		assertEquals(30, added.getInt("number"));
		assertEquals(12.34, added.getDouble("marketPrice"), 0.001);
		assertEquals(123.4, added.getDouble("integral"), 0.001);
		assertEquals(3, added.getInt("status"));
		// Three images, one for each photo left when the second save was made.
		assertEquals(3, added.getJSONArray("goodsImgs").length());
		assertTrue(added.getJSONArray("goodsImgs").getString(0).startsWith("http://www.shop.example/upload/"));
	}

	@Test
	public void editsAProductAndTheManagerRefreshesItsRow() throws Exception {
		// Loading a second page makes row 21 exist, so the edit is checked on a row beyond the
		// first page.
		scrollToEnd();
		pull(false);
		Stub.waitFor(() -> count() > 20);
		JSONObject before = product(rowId(21)).getJSONObject("rows");
		click(21, R.id.ll_edit_product);
		ProductEditActivity edit = StoreScreens.next(manager, ProductEditActivity.class);
		// The edit screen gets the row's status as a string; "1" is the listed code.
		assertEquals("1", edit.getIntent().getStringExtra("status"));
		EditText name = (EditText) edit.findViewById(R.id.et_product_name_input);
		EditText stock = (EditText) edit.findViewById(R.id.et_stock_product_input);
		// The edit screen fetches the product after it opens, so the fields are read once the name
		// has arrived.
		Stub.waitFor(() -> name.getText().length() > 0);
		assertEquals(before.getString("name"), name.getText().toString());
		assertEquals(before.getString("info"), ((EditText) edit.findViewById(R.id.et_product_feature_input)).getText().toString());
		assertEquals(before.getString("marketPrice"), ((EditText) edit.findViewById(R.id.et_store_price_input)).getText().toString());
		assertEquals(before.getString("number"), stock.getText().toString());
		assertEquals(before.getJSONArray("goodsImgs").length() + "/5",
				((TextView) edit.findViewById(R.id.tv_photo_amount)).getText().toString());

		// Clearing a filled field brings back that field's refusal.
		stock.setText("");
		save(edit, "请输入商品库存");
		name.setText("招牌菜（大份）");
		stock.setText("77");
		edit.findViewById(R.id.btn_complete_edit_product).performClick();
		Stub.waitFor(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("商品修改成功", ShadowToast.getTextOfLatestToast());

		// Hands the edit screen's RESULT_OK back to the manager; the row must change in place at
		// index 21 while the second page stays loaded.
		StoreScreens.answer(manager, edit);
		Stub.waitFor(() -> "招牌菜（大份）".equals(text(row(21), R.id.tv_product_name)));
		assertEquals("77", text(row(21), R.id.tv_stock_product_detail));
		assertEquals(77, product(before.getString("id")).getJSONObject("rows").getInt("number"));
	}

	/**
	 * Logs in as the seeded merchant, opens the main screen's product management entry, and waits
	 * for the full first page.
	 */
	private ProductManagerActivity openManager() {
		MainActivity main = StoreScreens.loginTo(Stub.PHONE, MainActivity.class);
		manager = StoreScreens.entry(main, "商品管理", ProductManagerActivity.class);
		Stub.waitFor(() -> count() == 20);
		return manager;
	}

	private ListView list() {
		// Rows and adapter live on the ListView inside PullToRefreshListView, not on the wrapper.
		return ((PullToRefreshListView) manager.findViewById(R.id.lv_product_list)).getRefreshableView();
	}

	private int count() {
		return StoreScreens.items(list());
	}

	private View row(int i) {
		return StoreScreens.row(list(), i);
	}

	@SuppressWarnings("unchecked")
	private String rowId(int i) {
		// Each adapter item is a map of strings, and its "id" entry is the product id sent to the
		// stub.
		return ((Map<String, String>) StoreScreens.adapter(list()).getItem(i)).get("id");
	}

	private void click(int i, int id) {
		row(i).findViewById(id).performClick();
	}

	private static JSONObject product(String id) {
		// The stub's answer carries a "msg" and puts the product under "rows".
		return Stub.post("/product!get.do", STORE + "&id=" + id);
	}

	private static int status(String id) throws Exception {
		return product(id).getJSONObject("rows").getInt("status");
	}

	private void showTab(int id) {
		// The tab button opens a popup with one entry per status; the wait needs the chosen tab to
		// hold at least one product.
		manager.findViewById(R.id.btn_all_product).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(id).performClick();
		Stub.waitFor(() -> count() > 0);
	}

	private void scrollToEnd() {
		// Scrolls 100 pixels at a time until the last row is visible, and stops after 100 steps if
		// the list never gets there.
		for (int i = 0; i < 100 && list().getLastVisiblePosition() < list().getCount() - 1; i++) {
			list().scrollListBy(100);
		}
	}

	private void pull(boolean down) {
		StoreScreens.pull(manager.findViewById(R.id.lv_product_list), down);
	}

	private static void save(ProductEditActivity edit, String refusal) {
		// Cleared so that a toast from before this save cannot pass as the refusal; the refusal
		// shows at once, and the screen stays open.
		ShadowToast.reset();
		edit.findViewById(R.id.btn_complete_edit_product).performClick();
		assertEquals(refusal, ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	/** The add tile, the popup's gallery choice, then the gallery and crop apps' answers. */
	private static void addPhoto(ProductEditActivity edit) throws Exception {
		GridView grid = (GridView) edit.findViewById(R.id.scroll_gridviewsss);
		// The add tile is always the last tile in the grid.
		tile(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.addphoto).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.photo_RPACActivity).performClick();
		// Peeking leaves the pick intent queued for answerPicture, after which the next started
		// activity is the crop request.
		assertEquals(Intent.ACTION_PICK, shadowOf(edit).peekNextStartedActivity().getAction());
		StoreScreens.answerPicture(edit);
		Intent crop = shadowOf(edit).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Writes a picture at the crop's output path so the screen finds a file when the crop's
		// RESULT_OK arrives.
		StoreScreens.picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

}
