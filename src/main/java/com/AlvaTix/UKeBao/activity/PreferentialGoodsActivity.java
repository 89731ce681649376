/*
 * Shows the store's discounted goods in a pull-to-refresh list that loads pages of 20 from a
 * server. initData requests page 1 and binds the adapter to myList, and each successful response
 * turns the JSON rows into string maps appended to that shared list. A pull-down resets page to 1
 * and clears the list before fetching, while a pull-up raises page by one and appends. Coming back
 * with RESULT_OK from the add-goods screen (request code 1) also reloads from page 1. A popup of
 * filter entries dims the window while it is open, and its dismiss listener restores full opacity.
 */
package com.AlvaTix.UKeBao.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.PerferentialGoodsAdapter_ChaozhiGoodsItem;
import com.AlvaTix.UKeBao.base.BaseActivity;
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
 * 超值商品管理
 */
public class PreferentialGoodsActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG="ProductManagerActivity";
    private TextView titleBarName,noProduct;
    private ListView tlistview;
    private ImageButton  backImageButton,imb_title_bar_back;
    private Button  allProductButton;
    private TextView showAllProduct, showPutwayProduct, showUnderwayProduct, showWaitReview;
    private LinearLayout addProduct;
    private PopupWindow popupWindow;
	private PullToRefreshListView productList;
	/**
	 * Next page to request, starting at 1: a pull-down resets it, a pull-up adds one, and a failed
	 * request on a later page steps it back.
	 */
	private int page=1;
	/**
	 * Shared with the adapter, so it is only changed in place with clear and addAll. Each map
	 * holds one item's fields as strings under keys such as name, realPrice and goodsImgs.
	 */
	private List<Map<String,String>> myList=new ArrayList<Map<String,String>>();
	private Context mContext;
	private PerferentialGoodsAdapter_ChaozhiGoodsItem adapter;

	private SharedPreferences sharedPreferences;
    @Override
    public void dealLogicBeforeFindView() {
    	// The window feature has to be requested before setContentView, or the platform throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		SystemBarUtil.initSystemBar(this);
        setContentView(R.layout.activity_superpriceproduct_manager);
		mContext = this;
    }

    @Override
    public void findViews() {


        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		noProduct = (TextView) findViewById(R.id.noProduct_superpriceproductActivity);
		productList = (PullToRefreshListView) findViewById(R.id.listView_superpriceproductActivity);
		// BOTH turns on pull-down for refresh and pull-up for the next page, and the listener in
		// setListeners tells the two apart.
		productList.setMode(PullToRefreshBase.Mode.BOTH);
		tlistview = productList.getRefreshableView();

        addProduct = (LinearLayout) findViewById(R.id.include_add_goods);
		imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
    }


    @Override
    public void initData() {
		SystemBarUtil.initSystemBar(this);
        titleBarName.setText("超值商品管理");
		// The request is asynchronous and its handler calls adapter.notifyDataSetChanged, so the
		// adapter created below has to exist before a response is handled.
		getDataList(page);
		adapter = new PerferentialGoodsAdapter_ChaozhiGoodsItem(mContext,myList);
		tlistview.setAdapter(adapter);
    }

	/**
	 * Posts businessStoreId, page and rows, and on status "0" appends the parsed rows to myList.
	 * The parameter page shadows the field, so the failure handler names the field explicitly.
	 */
	private void getDataList(int page) {
		BufferCircleDialog.show(mContext,"请稍后...",true,null);
    	TimeCount time = new TimeCount(7000L, 1000L);
		time.start();
		sharedPreferences=getSharedPreferences("user_login", Context.MODE_PRIVATE);
		// With no stored login value, an empty id is sent.
		String businessStoreId=sharedPreferences.getString("businessStoreId", "");
		int rows=20;
    	RequestParams registerParams=new RequestParams();
		registerParams.put("businessStoreId", businessStoreId);
		registerParams.put("page", page);
		registerParams.put("rows",rows);
    	AsyncHttp.post("https://www.shop.example/product!listDiscountByBusinessStoreId.do", registerParams, new JsonHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					// For a null response nothing runs, so the dialog is not closed and the
					// refresh indicator is not stopped.
					if (response!=null) {
						BufferCircleDialog.dialogcancel();
						try {
							// Any status other than "0" shows a toast and stops the refresh
							// indicator, leaving myList unchanged. A missing status field throws
							// JSONException, which the catch below handles the same way but
							// without the toast.
							if (response.getString("status").equals("0")) {
								noProduct.setVisibility(View.INVISIBLE);
								productList.setVisibility(View.VISIBLE);
								JSONArray jsonArray= response.getJSONArray("rows");
								List<Map<String,String>> mData=new ArrayList<Map<String,String>>();
								// getString throws if any listed field is missing. Rows already
								// parsed sit only in mData and are dropped, so the whole page is
								// lost.
								for(int i=0;i<jsonArray.length();i++){
									JSONObject object=jsonArray.getJSONObject(i);
									Map<String,String> map=new HashMap<String,String>();
									map.put("name",object.getString("name"));
									map.put("marketPrice",object.getString("marketPrice"));
									map.put("discount",object.getString("discount"));
									map.put("number",object.getString("number"));
									map.put("status",object.getString("status"));
									map.put("integral",object.getString("integral"));
									map.put("realPrice",object.getString("realPrice"));
									map.put("id",object.getString("id"));
									// Only the first image path is kept. An empty goodsImgs array
									// gives an empty path.
									String path=object.getJSONArray("goodsImgs").optString(0);
									map.put("goodsImgs",path);
									mData.add(map);
								}
								// Appending is what lets pull-up pages build on each other.
								// Example: after page 1 and one pull-up, myList holds up to 40
								// rows.
								myList.addAll(mData);
								adapter.notifyDataSetChanged();
								productList.onRefreshComplete();

							}else{
								ToastUtils.ToastShowShort(getApplicationContext(), "网络请求失败，请检查网络，或稍后再试");
								productList.onRefreshComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							productList.onRefreshComplete();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					// Even when earlier pages had loaded, the list is hidden and the empty text is
					// shown.
					BufferCircleDialog.dialogcancel();
					// A failed page is asked for again by the next pull-up.
					if (page > 1) {
						PreferentialGoodsActivity.this.page = page - 1;
					}
					productList.onRefreshComplete();
					ToastUtils.ToastShowLong(getApplicationContext(), "请求数据失败，请检查网络");
					noProduct.setVisibility(View.VISIBLE);
					productList.setVisibility(View.INVISIBLE);

				}
		});


	}

	@Override
         public void setListeners() {
               addProduct.setOnClickListener(this);
               imb_title_bar_back.setOnClickListener(this);
		productList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// isHeaderShown is true for a pull-down. Example: after two pull-ups page is 3,
				// and a pull-down sets it to 1 and reloads only the first 20 rows.
				if (refreshView.isHeaderShown()){
					page=1;
					// The list is cleared before the request is sent, and the adapter is told at once.
					myList.clear();
					adapter.notifyDataSetChanged();
					getDataList(page);
				}else{
					page+=1;
					getDataList(page);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The four popup entries only write a log line, and ids not listed do nothing.
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btn_all_product:
			showAllProductPupWindow();
			break;
		case R.id.include_add_goods:
			Intent intent=new Intent(PreferentialGoodsActivity.this,SetGoodsActivity.class);
			// Request code 1 is matched in onActivityResult, which reloads the list when the add
			// screen returns RESULT_OK.
			startActivityForResult(intent,1);
			break;
		case R.id.tv_show_all_product:
			Log.i(TAG, "显示全部商品");
			break;
		case R.id.tv_show_putaway_product:
			Log.i(TAG, "显示已上架商品");
			break;
		case R.id.tv_show_underway_product:
			Log.i(TAG, "显示已下架商品");
			break;
		case R.id.tv_show_wait_review_product:
			Log.i(TAG, "显示待审核商品");
			break;
		default:
			break;
		}
	}


	private void showAllProductPupWindow(){
		getPopupWindow();
		popupWindow.showAsDropDown(allProductButton);
        //设置背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha=0.7f;
        getWindow().setAttributes(params);
	}

	/**
	 * Builds a focusable popup that fills the width and hands clicks on its four entries to this
	 * activity's onClick.
	 */
	protected void initPopuptWindow() {
        LayoutInflater layoutInflater= getLayoutInflater();
        @SuppressLint("InflateParams") View popupWindow_view = layoutInflater.inflate(R.layout.item_pupwindow_product, null,
                        false);
        // 创建PopupWindow实例,皆可自定义高度
        popupWindow = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
        // 触摸弹窗时关闭
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                        // Setting popupWindow to null makes the next getPopupWindow build a new
                        // popup. Returning false leaves the touch event unconsumed.
                        if (popupWindow != null && popupWindow.isShowing()) {
                             popupWindow.dismiss();
                             popupWindow = null;
                        }
                        return false;
                }
        });
        //设置消失监听
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
                //设置不透明
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha=1f;
                getWindow().setAttributes(params);
			}
		});

        showAllProduct = (TextView) popupWindow_view.findViewById(R.id.tv_show_all_product);
        showPutwayProduct = (TextView) popupWindow_view.findViewById(R.id.tv_show_putaway_product);
        showUnderwayProduct = (TextView) popupWindow_view.findViewById(R.id.tv_show_underway_product);
        showWaitReview = (TextView) popupWindow_view.findViewById(R.id.tv_show_wait_review_product);

        showAllProduct.setOnClickListener(this);
        showPutwayProduct.setOnClickListener(this);
        showUnderwayProduct.setOnClickListener(this);
        showWaitReview.setOnClickListener(this);

    }

    private void getPopupWindow() {
        //已创建则隐藏，否则创建
		if(popupWindow != null){
            popupWindow.dismiss();
        }else{
            initPopuptWindow();
        }

    }
    @Override
    protected void onDestroy() {
          super.onDestroy();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==RESULT_OK){
	        // Clearing myList and resetting page makes the reload replace the rows instead of
	        // appending to them, and the adapter is notified once the response arrives.
	        myList.clear();
	        page=1;
	        getDataList(page);
        }
	}
}
