/*
 * Shows a merchant's cash records in a pull-to-refresh list, loading them one page at a time from
 * a server. The base activity's hooks do the setup in order: set the layout, find the views, read
 * the store id from the "user_login" preferences and request page 1, then attach the listeners.
 * Every request goes through getRecordData. It posts the store id, page and page size, appends the
 * parsed rows to the list the adapter holds, and ends the refresh indicator. Pulling down starts
 * again from page 1, and pulling up asks for the next page.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.CashRecordAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.CashRecordInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我是商家- 我的账户- 现金记录
 * 
 */
public class CashRecordActivity extends BaseActivity implements OnClickListener {

	private Context mContext;
	private TextView titleBarName;
    private TextView numberrecordTitle;
	private ImageButton backImageButton;

	//下拉刷新-上拉加载
	 private PullToRefreshListView refreshListView;
	 private SharedPreferences sp;
     /**
      * Read once in initData and sent unchanged with every request.
      */
     private int businessStoreId;
	 private ListView mListView;
	 /**
	  * The next page to request, counted from 1. Pull-up advances it, pull-down resets it, and a
	  * failed load steps it back.
	  */
	 private int page = 1;
	 private int rows = 40;
	 private CashRecordAdapter mAdapter;
	 /**
	  * The adapter holds this same list instance, so the code only clears it or appends to it and
	  * never reassigns it. A new list would leave the adapter showing the old one.
	  */
	 private List<CashRecordInfo> cashRecordList;
	 private List<CashRecordInfo> cashRecordLoadmoreList;
	 /**
	  * Set from each response's "total" field, or -1 when the field is absent, which skips
	  * parsing.
	  */
	 private int total ; //总条数
	 private LinearLayout ll_loadingTips;
	 //记录接口，积分记录（IntegralRecordActivity）换成积分的
	 protected String recordUrl = "https://www.shop.example/businessStoreCashLog!listByPage.do";

	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		setContentView(R.layout.activity_cash_record);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		numberrecordTitle = (TextView) findViewById(R.id.tv_number_record_title);
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_data_record);
		ll_loadingTips = (LinearLayout) findViewById(R.id.ll_loadingTips);
		mListView = refreshListView.getRefreshableView();
		//布局的最底部显示上拉加载，最顶部显示下拉刷新
		refreshListView.setMode(Mode.BOTH);
	}

	@Override
	public void initData() {
		 titleBarName.setText("现金记录");
		 //金额单位是元
		 numberrecordTitle.setText("金额（元）");
		 sp = getSharedPreferences("user_login", MODE_PRIVATE);
		 // A missing key gives -1, and a non-numeric stored value throws NumberFormatException.
		 businessStoreId = Integer.parseInt(sp.getString("businessStoreId", "-1"));
		 cashRecordList = new ArrayList<>();
		 cashRecordLoadmoreList = new ArrayList<>();
		 getRecordData(page,rows);
		 mAdapter = new CashRecordAdapter(mContext, cashRecordList);
		 mListView.setAdapter(mAdapter);
	}

	@Override
	public void setListeners() {
		 backImageButton.setOnClickListener(this);  
		 refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
	            @Override
	            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	                if (refreshView.isHeaderShown()) {
	                    //下拉刷新，从第一页重新加载
	                    page = 1;
	                    // Clearing before the reload keeps the fresh page 1 rows from being
	                    // appended after the old rows.
	                    cashRecordList.clear();
	                    mAdapter.notifyDataSetChanged();
	                    getRecordData(page,rows);
	                } else if (refreshView.isFooterShown()) {
	                    //上拉处理的方法
	                    page++;
	                    getRecordData(page,rows);
	                }
	            }

	        });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imb_title_bar_back://返回
			finish();
			break;
		}
	}

	/**
	 * page 页码
	 * rows 每页的条数
	 */
	private void getRecordData(int page,int rows){
		RequestParams recordParams =  new RequestParams();
		recordParams.put("businessStoreId", businessStoreId);
		recordParams.put("page",page);
		recordParams.put("rows",rows);
		// The dialog can't be cancelled by the user; onSuccess and onFailure both dismiss it.
		BufferCircleDialog.show(mContext, "正在获取数据...", false, null);
		AsyncHttp.post(recordUrl, recordParams, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Only tells whether the field is present; its value never limits paging.
				total = response.optInt("total",-1);
				if(total != -1){
					try {
						JSONArray arr = response.getJSONArray("rows");
						cashRecordLoadmoreList = JSON.parseArray(arr.toString(), CashRecordInfo.class);
						// Rows are appended, so each page follows the ones before it; after a
						// pull-down, the earlier clear makes page 1 start the list.
						cashRecordList.addAll(cashRecordLoadmoreList);
						//更新数据  
						mAdapter.notifyDataSetChanged();
						refreshListView.onRefreshComplete();
					}catch(JSONException e){
						e.printStackTrace();
						refreshListView.onRefreshComplete();
					}
				}else{
					refreshListView.onRefreshComplete();
				}
				BufferCircleDialog.dialogcancel();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				//失败的那一页由下次上拉重新加载
				if(page > 1){
					// The parameter page hides the field here. If page 3 fails, the field goes
					// back to 2, so the next pull-up asks for page 3 again. A failed page 1 leaves
					// the field at 1.
					CashRecordActivity.this.page = page - 1;
				}
				showToast(mContext,"加载失败，请检查网络", Toast.LENGTH_SHORT);
				BufferCircleDialog.dialogcancel();
				refreshListView.onRefreshComplete();
			}	
			@Override
			public void onFinish() {
				super.onFinish();
				// Ends the refresh indicator whether the request succeeded or failed.
				refreshListView.onRefreshComplete();
			}
		});
	}
}
