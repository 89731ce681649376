/*
 * Lists the logged-in store's red packets page by page and opens RedPacketDetailActivity for a
 * tapped one. initData reads the store id from the "user_login" preferences. Each request in
 * requestDataFromWeb shows a buffering dialog, which every callback path cancels. Parsed items are
 * appended to list, which backs adapter. Pull-down reloads from page 1, any other pull loads the
 * next page, and a tap copies the item's fields into Intent extras under the keys the detail
 * screen reads.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.RedPacketManageActivityAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.LanBean;
import com.AlvaTix.UKeBao.bean.RedPacketManagerInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.utils.ToastUtils;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 红包管理列表
 */
public class RedPacketManagerActivity extends BaseActivity implements View.OnClickListener {
	private int page = 1;
	/**
	 * Stays 0 until the first request sets it to 10; onRefresh uses it to compute positonLast.
	 */
	private int rows;
	private PullToRefreshListView listView; // 有刷新效果的portToRefreshListView
	protected int total;
	/**
	 * Written only in onRefresh, from the last visible row minus rows.
	 */
	protected int positonLast;
	private TextView text_titil_all;
	private ImageButton imageLeft_titil_all;
	private ListView redpacketListView;
	private List<RedPacketManagerInfo> list = new ArrayList<RedPacketManagerInfo>();
	private RedPacketManageActivityAdapter adapter;
	private List<RedPacketManagerInfo> listTemp = new ArrayList<RedPacketManagerInfo>();
	/**
	 * Set at the end of findViews and used as the context for the buffering dialog.
	 */
	private Context mcontext;
	private  SharedPreferences sharedPreferences;
	private int businessStoreId;

	@Override
	public void dealLogicBeforeFindView() {
		setFullScreen(false);
	}

	@Override
	public void findViews() {
		setContentView(R.layout.activity_redpacket_manager);
		imageLeft_titil_all = (ImageButton) findViewById(R.id.imageLeft_titil_all);
		text_titil_all = (TextView) findViewById(R.id.text_titil_all);
		listView = (PullToRefreshListView) findViewById(R.id.lsitView_redPacketManager_Activity);
		redpacketListView = listView.getRefreshableView();
		// The adapter wraps list itself, so appending to list and calling notifyDataSetChanged
		// updates the rows.
		adapter=new RedPacketManageActivityAdapter(RedPacketManagerActivity.this, list);
		redpacketListView.setAdapter(adapter);
		mcontext=this;
	}

	@Override
	public void initData() {
		text_titil_all.setText("红包管理");
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		sharedPreferences=getSharedPreferences("user_login", Context.MODE_PRIVATE);
		// The preference is stored as a string; a missing key yields "", which Integer.valueOf
		// rejects with NumberFormatException, so this screen expects a stored store id.
		businessStoreId=Integer.valueOf((sharedPreferences.getString("businessStoreId", "")));
		requestDataFromWeb(page);
		
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}


	
	
	
	private void requestDataFromWeb(int page){
		RequestParams param=new RequestParams();
		param.put("businessStoreId", businessStoreId);
		// Shown for every request; the success, catch and failure paths each call dialogcancel.
		BufferCircleDialog.show(mcontext, "请稍后...", true, null);
		TimeCount time = new TimeCount(7000, 1000);//构造计时器对象
		time.start() ;
		// Set on every call, so the value sent here is also the one onRefresh subtracts.
		rows=10;
		param.put("page", page);
		param.put("rows", rows);
		String url="https://www.app-server.example/shopper/showmanship!storeRedbagList.do";
        AsyncHttp.post(url, param, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers,
            		JSONObject response) {
            	super.onSuccess(statusCode, headers, response);
            	BufferCircleDialog.dialogcancel();
                try {
					// getString throws when msg is absent, landing in the catch, which closes the
					// dialog and stops the refresh indicator.
					if(response.getString("msg").equals("success")){
						listTemp.clear();
						JSONArray rows=response.getJSONArray("rows");
						for(int i=0;i<rows.length();i++ ){
							RedPacketManagerInfo redPacketManagerInfo=JSON.parseObject(rows.getJSONObject(i).toString(), RedPacketManagerInfo.class);
							// Every item stores the response's total; after appending, total is
							// read from the first item, so it keeps its old value while list is
							// empty.
							redPacketManagerInfo.setTotal(response.getInt("total"));
							listTemp.add(redPacketManagerInfo);
						}
						// Appends, so a pull-down reload depends on onRefresh clearing list first.
						list.addAll(listTemp);
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
						if(list.size()!=0){
							total=list.get(0).getTotal();
						}
					}else{
						listView.onRefreshComplete();
						ToastUtils.ToastShowShort(RedPacketManagerActivity.this, response.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					BufferCircleDialog.dialogcancel();
					listView.onRefreshComplete();
				}
            }
            @Override
        	public void onFailure(int statusCode, Header[] headers,
        			Throwable throwable, JSONObject errorResponse) {
        		super.onFailure(statusCode, headers, throwable, errorResponse);
        		BufferCircleDialog.dialogcancel();
        		listView.onRefreshComplete();
        		ToastUtils.ToastShowShort(RedPacketManagerActivity.this, "加载失败，请检查网络！");
        	}
        });
        
	}
	
	@Override
	public void setListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新，上拉加载更多
				int positonAt = refreshView.getRefreshableView().getLastVisiblePosition();
				if((positonAt - rows)>0){
					positonLast = positonAt - rows;
				}else{
					positonLast = positonAt;
				}
				if (refreshView.isHeaderShown()) {
					page = 1;
					list.clear();
					adapter.notifyDataSetChanged();
					requestDataFromWeb(page);
				} else {
					page = page + 1;
					requestDataFromWeb(page);
				}
			}
		});
		/****
		 * 红包条目点击事件 
		 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The first row reported to this listener does not belong to list, so position 1
				// maps to list.get(0).
				int index=position-1;
				LanBean bean=new LanBean();
			    int redPacketId=	list.get(index).getId();
			    bean.setIds(redPacketId);
				int count=list.get(index).getCount();
				bean.setCount(count);
				String surplusCount=list.get(index).getSurplusCount();
				bean.setSurplusCount(surplusCount);
				String imageUrl=list.get(index).getImage();
				bean.setImageUrl(imageUrl);
				String context=list.get(index).getContext();
				bean.setContext(context);
				String integralQuota=list.get(index).getIntegralQuota();
				bean.setIntegralQuota(integralQuota);
				String surplusQuota=list.get(index).getSurplusQuota();
				bean.setSurplusQuota(surplusQuota);
				Intent intent=new Intent(RedPacketManagerActivity.this, RedPacketDetailActivity.class);
				// These keys and types (id and count as int, the rest as strings) must match what
				// RedPacketDetailActivity.initData reads.
				intent.putExtra("id", redPacketId);
				intent.putExtra("count", count);
				intent.putExtra("context", context);
				intent.putExtra("surplusCount", surplusCount);
				intent.putExtra("imageUrl", imageUrl);
				intent.putExtra("integralQuota", integralQuota);
				intent.putExtra("surplusQuota", surplusQuota);
				startActivity(intent);
			}
		});
		imageLeft_titil_all.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageLeft_titil_all:
			finish();
			break;

		default:
			break;
		}

	}
   @Override
protected void onPause() {
	
	super.onPause();
}
   
   @Override
protected void onDestroy() {
	super.onDestroy();
}

}
