/*
 * Shows the store's products in a pull-to-refresh list filtered by a status code, fetching pages
 * of 20 from the server and appending each page's rows to one shared list that backs the adapter.
 * Choosing a filter from the dropdown popup clears the list, resets the page to one, fetches again
 * and installs a new adapter. Pulling down reloads from page one, and pulling up asks for the next
 * page. The awaiting-review filter (status 3) uses its own endpoint, while the others send the
 * status to a common one. Tapping a row's edit action opens the editor for a result, and on
 * success only that one product is fetched again and replaced in place.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.ProductManagerAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.listener.EditxtListener;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.SystemBarUtil;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.utils.ToastUtils;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EditxtListener so the adapter can hand edit requests back through setback. Implements
 * View.OnClickListener to serve both the title bar buttons and the popup's filter entries.
 */
public class ProductManagerActivity extends BaseActivity implements
		View.OnClickListener, EditxtListener {

	private TextView titleBarName;// 标题
	private ImageButton backImageButton;// 返回
	private Button allProductButton;// 全部商品
	private LinearLayout addProduct;// 添加商品
	private PullToRefreshListView productList;
	private Context mContext;
	private ListView mListView;

	/**
	 * Current filter: 99 shows all products, 1 listed, 0 delisted and 3 awaiting review, as
	 * onClick and the button labels set them. It also picks the endpoint in onRefresh and is
	 * passed into each new adapter.
	 */
	private int goods_status = 99;
	private ProductManagerAdapter adapter;
	/**
	 * One-based page number sent to the server. It is reset to 1 on every filter change and
	 * pull-down refresh, and incremented on pull-up.
	 */
	private int page = 1;
	/**
	 * Page size sent with every request. onActivityResult also uses it to turn a list position
	 * into a page and an offset, so changing it affects both.
	 */
	private int rows = 20;
	final private String TAG = "ProductManagerActivity";
	/**
	 * Assigned by the two list fetchers and then read by getStatusGoodsNews, which does not open
	 * it itself, so a list fetch must run first; initData makes sure of that.
	 */
	private SharedPreferences sharedPreferences;
	private TextView noProduct;
	private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
	private TextView noProduct_ProductManagerActivity;
	private RelativeLayout include_title_barss;
	private PopupWindow popupWindow;
	private TextView showAllProduct;// 显示全部商品
	private TextView showPutwayProduct;// 已上架
	private TextView showUnderwayProduct;// 已下架
	private TextView showWaitReview;// 待审核
	/**
	 * Holds all loaded pages in display order. Every adapter is built over this same list
	 * instance, so it is cleared and appended to in place, never replaced.
	 */
	private List<Map<String, String>> tlist = new ArrayList<Map<String, String>>();
	/**
	 * Position of the row sent to the editor, kept until its result comes back in
	 * onActivityResult.
	 */
	private int updateProductPosition;
	private int last_status;



	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		setContentView(R.layout.activity_product_manager);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		allProductButton = (Button) findViewById(R.id.btn_all_product);
		addProduct = (LinearLayout) findViewById(R.id.include_buttom);
		productList = (PullToRefreshListView) findViewById(R.id.lv_product_list);
		// 设置上拉、下拉刷新
		productList.setMode(PullToRefreshBase.Mode.BOTH);
		// The inner ListView receives the adapter. The wrapper is kept for the refresh mode, the
		// refresh callback and onRefreshComplete.
		mListView = productList.getRefreshableView();
		noProduct_ProductManagerActivity = (TextView) findViewById(R.id.noProduct_ProductManagerActivity);
		include_title_barss = (RelativeLayout) findViewById(R.id.include_title_bar);
	}

	@Override
	public void initData() {
		SystemBarUtil.initSystemBar(this);

		titleBarName.setText("商品管理");
		/* 初始化数据 */
		getStatusGoods(goods_status, page);
		// The first request is sent before this adapter exists, and its success handler calls
		// adapter.notifyDataSetChanged, so this relies on the response being handled after
		// initData returns.
		adapter = new ProductManagerAdapter(mContext, tlist, goods_status,
				productList, this);
		mListView.setAdapter(adapter);
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		allProductButton.setOnClickListener(this);
		addProduct.setOnClickListener(this);
		productList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						if (refreshView.isHeaderShown()) {
							// 执行刷新
							page = 1;
							// Because the rows are cleared before the request, a failed reload
							// leaves the list empty instead of showing the earlier rows.
							tlist.clear();
							adapter.notifyDataSetChanged();
						} else {
							// 上拉加载下一页
							page++;
						}
						// 待审核商品有自己的接口
						if (goods_status == 3) {
							// The review fetcher reads page from the field, so the page set just
							// above still applies to it.
							getWaitGoods(goods_status);
						} else {
							getStatusGoods(goods_status, page);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.imb_title_bar_back:
			finish();
			break;
		// 商品管理
		case R.id.btn_all_product:
			showAllProductPupWindow();
			break;
		case R.id.include_buttom:
			openProductEdit();
			break;
		// 显示全部商品
		case R.id.tv_show_all_product:
			Log.i(TAG, "显示全部商品");
			// Each filter entry sets goods_status first, because the loader it calls passes that
			// field both to the request and to the new adapter.
			goods_status = 99;
			getAllGoods();
			popupWindow.dismiss();
			break;
		// 显示已上架商品
		case R.id.tv_show_putaway_product:
			goods_status = 1;
			Log.i(TAG, "显示已上架商品");
			popupWindow.dismiss();
			getUpGoods();
			break;
		// 显示已下架商品
		case R.id.tv_show_underway_product:
			goods_status = 0;
			getDownGoods();
			popupWindow.dismiss();
			Log.i(TAG, "显示已下架商品");
			break;
		// 显示待审核商品
		case R.id.tv_show_wait_review_product:
			goods_status = 3;
			initWaitGoods();
			popupWindow.dismiss();
			Log.i(TAG, "显示待审核商品");
			break;
		default:
			break;
		}
	}

	/**
	 * 获取全部商品
	 */
	private void getAllGoods() {
		// Clears the rows, restarts at page one, sends the request and swaps in a new adapter over
		// the same tlist with the new status. getDownGoods and getUpGoods repeat these steps
		// exactly and differ only in the status that onClick set.
		tlist.clear();
		page = 1;
		getStatusGoods(goods_status, page);
		adapter = new ProductManagerAdapter(mContext, tlist, goods_status,
				productList, this);
		mListView.setAdapter(adapter);
	}

	/**
	 * 待审核商品的方法
	 */
	private void initWaitGoods() {
		// Does the same reset as the other filters, but fetches through getWaitGoods, whose
		// endpoint receives no status.
		tlist.clear();
		page = 1;
		getWaitGoods(goods_status);
		adapter = new ProductManagerAdapter(mContext, tlist, goods_status,
				productList, this);
		mListView.setAdapter(adapter);
	}

	/**
	 * 已下架商品接口
	 */
	private void getDownGoods() {
		tlist.clear();
		page = 1;
		getStatusGoods(goods_status, page);
		adapter = new ProductManagerAdapter(mContext, tlist, goods_status,
				productList, this);
		mListView.setAdapter(adapter);
	}

	/**
	 * 已上架商品接口
	 */
	private void getUpGoods() {
		tlist.clear();
		page = 1;
		getStatusGoods(goods_status, page);
		adapter = new ProductManagerAdapter(mContext, tlist, goods_status,
				productList, this);
		mListView.setAdapter(adapter);
	}

	/**
	 * 获取待审核商品
	 * 
	 * @param status
	 */
	private void getWaitGoods(int status) {
		BufferCircleDialog.show(mContext, "请稍后...", false, null);

		// The request carries the store id from the user_login preferences, the current page and
		// page size, and an isAdmin flag that is always true here.
		sharedPreferences = getSharedPreferences("user_login", MODE_PRIVATE);
		String businessStoreId = sharedPreferences.getString("businessStoreId",
				"");
		boolean isAdmin = true;
		RequestParams registerParams = new RequestParams();
		registerParams.put("businessStoreId", businessStoreId);
		registerParams.put("page", page);
		registerParams.put("rows", rows);
		registerParams.put("isAdmin", Boolean.valueOf(isAdmin));
		final TimeCount time = new TimeCount(7000L, 1000L);
		time.start();

		AsyncHttp.post(
				"https://www.shop.example/product!listByBusinessStoreExamineFalse.do",
				registerParams, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						BufferCircleDialog.dialogcancel();
						super.onSuccess(statusCode, headers, response);
						if (response != null) {
							try {
								// The empty-list message is hidden as soon as a response object
								// arrives, even if msg then turns out not to be success.
								noProduct_ProductManagerActivity
										.setVisibility(View.INVISIBLE);
								String msg = response.getString("msg");
								// Rows are parsed only when msg is success. Any other value shows
								// a toast and stops the refresh indicator without touching the
								// list.
								if (msg.equals("success")) {
									allProductButton.setText("待审核");
									List<Map<String, String>> list = new ArrayList<Map<String, String>>();
									JSONArray rows = response
											.getJSONArray("rows");
									for (int i = 0; i < rows.length(); i++) {
										JSONObject obj = rows.getJSONObject(i);
										Map<String, String> map = new HashMap<String, String>();
										map.put("name",
												obj.optString("name", ""));
										map.put("integral",
												obj.optString("integral", ""));
										map.put("marketPrice",
												obj.optString("marketPrice", ""));
										map.put("status",
												obj.optString("status", ""));
										map.put("exchangePeople", obj.optString(
												"exchangePeople", ""));
										map.put("realPrice", obj.optString(
												"realPrice", ""));
										map.put("number",
												obj.optString("number", ""));
										// Unlike the general fetcher, each row here also records
										// the current filter under goods_status.
										map.put("goods_status", goods_status
												+ "");
										map.put("id", obj.optString("id", ""));
										// goodsImgs must be present as an array, or the whole page
										// fails with JSONException. Only its first entry is kept,
										// and optString gives an empty string when the array is
										// empty.
										JSONArray goodsImgs = obj
												.getJSONArray("goodsImgs");
										String goodsImgItem = goodsImgs
												.optString(0);
										map.put("goodsImgs", goodsImgItem);
										list.add(map);

									}
									// Rows are appended, so a pull-up page lands after the earlier
									// ones, and a reload depends on tlist having been cleared
									// beforehand.
									tlist.addAll(list);
									adapter.notifyDataSetChanged();
									productList.onRefreshComplete();
								} else {
									ToastUtils.ToastShowShort(
											getApplicationContext(),
											"网络请求失败，请检查网络，或稍后再试");
									productList.onRefreshComplete();
								}
							} catch (JSONException e) {
								// A parse error discards the whole page, because rows are
								// collected in a local list and added to tlist only after the loop
								// finishes.
								e.printStackTrace();
								productList.onRefreshComplete();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						BufferCircleDialog.dialogcancel();
						ToastUtils.ToastShowShort(getApplicationContext(),
								"请求数据失败，请检查网络");
						// On a transport failure the empty-list message is shown, while tlist
						// keeps whatever rows it already had.
						noProduct_ProductManagerActivity
								.setVisibility(View.VISIBLE);
						productList.onRefreshComplete();
					}

				});

	}

	/**
	 * 按商品状态获取商品列表
	 * 
	 * @param status 状态值
	 * @param pageNumber 页码
	 */
	private void getStatusGoods(int status, int pageNumber) {
		BufferCircleDialog.show(mContext, "请稍后...", false, null);
		final TimeCount time = new TimeCount(7000L, 1000L);
		time.start();
		sharedPreferences = getSharedPreferences("user_login", MODE_PRIVATE);
		String businessStoreId = sharedPreferences.getString("businessStoreId",
				"");
		// page is overwritten with the argument, so later pull-up increments continue from the
		// page requested here.
		page = pageNumber;
		last_status = goods_status;
		RequestParams registerParams = new RequestParams();
		registerParams.put("businessStoreId", businessStoreId);
		registerParams.put("page", page);
		registerParams.put("rows", rows);
		// Unlike the review request, this one sends the status code. 99 is sent unchanged for the
		// all-products view.
		registerParams.put("status", status);

		AsyncHttp.post(
				"https://www.shop.example/product!listByBusinessStore.do",
				registerParams, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						BufferCircleDialog.dialogcancel();
						super.onSuccess(statusCode, headers, response);
						if (response != null) {
							try {
								String msgString = response.getString("msg");
								if (msgString.equals("success")) {
									/* 设置显示商品状态 */
									if (goods_status == 99) {
										allProductButton.setText("全部商品");
									} else if (goods_status == 1) {
										allProductButton.setText("已上架");
									} else if (goods_status == 0) {
										allProductButton.setText("已下架");
									}
									List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
									noProduct_ProductManagerActivity
											.setVisibility(View.INVISIBLE);
									JSONArray rows = response
											.getJSONArray("rows");

									// Example: a response with 20 rows for page 2, after page 1 is
									// loaded, fills tlist entries 20 to 39 in server order.
									for (int i = 0; i < rows.length(); i++) {
										JSONObject obj = rows.getJSONObject(i);
										Map<String, String> map = new HashMap<String, String>();
										map.put("name",
												obj.optString("name", ""));
										map.put("integral",
												obj.optString("integral", ""));
										map.put("marketPrice",
												obj.optString("marketPrice", ""));
										map.put("realPrice",
												obj.optString("realPrice", ""));
										map.put("status",
												obj.optString("status", ""));
										map.put("exchangePeople", obj.optString(
												"exchangePeople", ""));
										map.put("number",
												obj.optString("number", ""));
										map.put("id", obj.optString("id", ""));
										JSONArray goodsImgs = obj
												.getJSONArray("goodsImgs");
										String goodsImgItem = goodsImgs
												.optString(0);
										map.put("goodsImgs", goodsImgItem);
										lists.add(map);
									}
									tlist.addAll(lists);
									adapter.notifyDataSetChanged();
									productList.onRefreshComplete();
								} else {
									ToastUtils.ToastShowShort(
											getApplicationContext(),
											"网络请求失败，请检查网络，或稍后再试");
									productList.onRefreshComplete();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								productList.onRefreshComplete();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						productList.onRefreshComplete();
						BufferCircleDialog.dialogcancel();
						ToastUtils.ToastShowShort(getApplicationContext(),
								"请求数据失败，请检查网络");
						noProduct_ProductManagerActivity
								.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish runs after either outcome, so closing the dialog here as well
						// covers every way the request can end.
						BufferCircleDialog.dialogcancel();

					}

				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still showing, so a request still pending at exit does not
		// leave the dialog up.
		BufferCircleDialog.dialogcancel();
	}

	/**
	 * 打开商品编辑页面
	 */
	private void openProductEdit() {
		Intent intent = new Intent(mContext, ProductEditActivity.class);
		// Opened with status "2" and without asking for a result, so nothing is reloaded when the
		// editor returns by this path.
		intent.putExtra("status", "2");
		startActivity(intent);
	}

	/**
	 * 显示全部商品弹出框
	 */
	private void showAllProductPupWindow() {
		// If a popup already exists, it is only dismissed here and then shown again below;
		// otherwise a new one is built first.
		getPopupWindow();
		// 在标题栏下方显示，并调暗背景
		popupWindow.showAsDropDown(include_title_barss);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity window to 70 percent; the popup's dismiss listener sets it back to 1.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
	}

	/**
	 * PopupWindow初始化
	 */
	protected void initPopuptWindow() {
		// 获取自定义布局文件的视图
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.item_pupwindow_product, null, false);
		// 创建PopupWindow实例,宽度铺满,高度自适应
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// 自定义view添加触摸事件
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the popup's root view dismisses it and drops the reference, so the
				// next dropdown click builds a fresh popup.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				// Returning false leaves the touch event unconsumed.
				return false;
			}
		});

		// 关闭时恢复背景亮度
		popupWindow
				.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Runs on every dismissal, whether from a filter entry, a touch or a
						// second dropdown click, so the dimming never outlives the popup.
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
					}
				});

		/**
		 * 初始化控件
		 */
		// 显示全部，已上架，已下架，待审核商品
		showAllProduct = (TextView) popupWindow_view
				.findViewById(R.id.tv_show_all_product);
		showPutwayProduct = (TextView) popupWindow_view
				.findViewById(R.id.tv_show_putaway_product);
		showUnderwayProduct = (TextView) popupWindow_view
				.findViewById(R.id.tv_show_underway_product);
		showWaitReview = (TextView) popupWindow_view
				.findViewById(R.id.tv_show_wait_review_product);
		// 商品的点击事件的设置
		showAllProduct.setOnClickListener(this);
		// The filter entries reuse the activity's onClick, which tells them apart by view id.
		showPutwayProduct.setOnClickListener(this);
		showUnderwayProduct.setOnClickListener(this);
		showWaitReview.setOnClickListener(this);
	}

	/**
	 * 已有弹出框时关闭它，否则初始化弹出框
	 */
	private void getPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			return;
		} else {
			initPopuptWindow();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 当界面返回数据时，先判断是否成功
		if (resultCode == RESULT_OK) {
			// 判断需要返回值的界面
			if (requestCode == 10086) {
				// 计算被编辑商品所在的页码和页内位置，重新获取该商品
				int pageIndex = updateProductPosition / rows;
				// Example: with rows 20, position 45 gives pageIndex 2 and index 5, so page 3 is
				// requested and its sixth row replaces tlist entry 45.
				int index = updateProductPosition % rows;
				// The server's pages are one-based, hence pageIndex + 1.
				getStatusGoodsNews(goods_status, pageIndex + 1, index);
			}
		}
	}

	@Override
	public void setback(String id, String status, int position) {
		// Called back by the adapter. Status "1" and request code 10086 mark this as an edit whose
		// result is awaited, and the stored position tells onActivityResult which row to refresh.
		Intent intent = new Intent(mContext, ProductEditActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("status", "1");
		startActivityForResult(intent, 10086);
		updateProductPosition = position;
	}

	/**
	 * Fetches the page that holds one edited product and overwrites just that row in tlist,
	 * leaving the other rows and the page field alone.
	 */
	public void getStatusGoodsNews(int status, int page, final int index) {
		BufferCircleDialog.show(mContext, "请稍后...", false, null);
		final TimeCount time = new TimeCount(7000L, 1000L);
		time.start();
		// Reads from the preferences opened by an earlier list fetch.
		String businessStoreId = sharedPreferences.getString("businessStoreId",
				"");
		RequestParams registerParams = new RequestParams();
		registerParams.put("businessStoreId", businessStoreId);
		registerParams.put("page", page);
		registerParams.put("rows", rows);
		registerParams.put("status", status);
		AsyncHttp.post(
				"https://www.shop.example/product!listByBusinessStore.do",
				registerParams, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						BufferCircleDialog.dialogcancel();
						super.onSuccess(statusCode, headers, response);
						try {
							if (response != null) {
								String msgString = response.getString("msg");
								if (msgString.equals("success")) {
									/* 设置显示商品状态 */
									if (goods_status == 99) {
										allProductButton.setText("全部商品");
									} else if (goods_status == 1) {
										allProductButton.setText("已上架");
									} else if (goods_status == 0) {
										allProductButton.setText("已下架");
									}
									JSONArray rows = response
											.getJSONArray("rows");

									// getJSONObject throws JSONException when index is past the
									// returned rows, for example if the product moved off that
									// page; the catch then leaves the row unchanged.
									JSONObject obj = rows.getJSONObject(index);
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", obj.optString("name", ""));
									map.put("integral",
											obj.optString("integral", ""));
									map.put("marketPrice",
											obj.optString("marketPrice", ""));
									map.put("status",
											obj.optString("status", ""));
									map.put("exchangePeople", obj.optString(
											"exchangePeople", ""));
									map.put("realPrice",
											obj.optString("realPrice", ""));
									map.put("number",
											obj.optString("number", ""));
									map.put("id", obj.optString("id", ""));
									JSONArray goodsImgs = obj
											.getJSONArray("goodsImgs");
									String goodsImgItem = goodsImgs
											.optString(0);
									map.put("goodsImgs", goodsImgItem);
									// The row is replaced at updateProductPosition rather than at
									// index, because index is the offset within the page, while
									// updateProductPosition is the position in the whole list.
									tlist.set(updateProductPosition, map);
									adapter.notifyDataSetChanged();
									productList.onRefreshComplete();
								} else {
									ToastUtils.ToastShowShort(
											getApplicationContext(),
											"刷新数据失败，请检查网络，或稍后再试");
									productList.onRefreshComplete();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// A failure leaves the old row in place and, unlike the list fetchers,
						// does not show the empty-list message.
						productList.onRefreshComplete();
						BufferCircleDialog.dialogcancel();
						ToastUtils.ToastShowShort(getApplicationContext(),
								"刷新数据失败，请检查网络");
					}

				});

	}

}
