/*
 * Shows one red packet's summary in a list header and pages through its receive records from the
 * server beneath it. The summary values arrive as Intent extras, the same keys
 * RedPacketManagerActivity fills on an item tap, and are written into a header view that findViews
 * inflates and initData attaches. The rows come from requreDataFromWeb, whose callbacks append to
 * list and notify adapter. The page, list and adapter fields are shared between the refresh
 * listener and those callbacks. initData needs the views that findViews located, since it writes
 * into them.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.RedPacketDetailActivityAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.RedPacketDetailInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.utils.ToastUtils;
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

/****
 * 红包详情Activity
 */
public class RedPacketDetailActivity extends BaseActivity implements View.OnClickListener {
	private View headerView;
	private ListView mlistView;
	private TextView emptyView;
	private LinearLayout viewGroups;
	private PullToRefreshListView listView; // 有刷新效果的portToRefreshListView
	private TextView text_titil_all;
	private ImageButton imageLeft_titil_all;
	private ImageView addImage;
	private TextView contextAdd;
	private TextView scoreCount;
	private TextView redcount;
	/**
	 * page is 1-based and names the last page requested; rows is the page size sent to the server.
	 */
	private int page = 1;
	private int rows = 10;
	/**
	 * 网络请求成功，List中数据适配器Adapter
	 */
	protected RedPacketDetailActivityAdapter adapter;
    /**
     * 请求成功List
     */
	private List<RedPacketDetailInfo> list = new ArrayList<RedPacketDetailInfo>();
	/**
	 * Holds only the items parsed from the latest response; it is cleared on each success before
	 * being appended to list.
	 */
	private List<RedPacketDetailInfo> listTemp = new ArrayList<RedPacketDetailInfo>();
	/**
	 * Row count reported by the server, compared with list.size() to decide when to say there is
	 * no more data.
	 */
	protected int total;
	protected int positonLast;
	private int id;
	@Override
	public void dealLogicBeforeFindView() {
		setFullScreen(false);
	}

	@Override
	public void findViews() {
		setContentView(R.layout.activity_redpacket_detail);
		imageLeft_titil_all = (ImageButton) findViewById(R.id.imageLeft_titil_all);
		text_titil_all = (TextView) findViewById(R.id.text_titil_all);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; initData adds it as a list header, so it scrolls with the
		// rows.
		headerView = inflater.inflate(R.layout.listview_headview_redpaket, null);
		addImage = (ImageView) headerView
				.findViewById(R.id.adImag_RedPacketDetailAcitivity);
		contextAdd = (TextView) headerView
				.findViewById(R.id.context_RedPacketDetailAcitivity);
		scoreCount = (TextView) headerView
				.findViewById(R.id.scored_RedPacketDetailAcitivity);
		redcount=(TextView)headerView.findViewById(R.id.redcount_RedPacketDetailAcitivity);
		listView = (PullToRefreshListView) findViewById(R.id.listView_RedPacketDetailActivity);
		// Only pull-up at the list end fires onRefresh here, so each refresh asks for the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The header and the adapter go on this inner ListView, not on the pull-to-refresh
		// wrapper.
		mlistView = listView.getRefreshableView();
	}

	@Override
	public void initData() {
		text_titil_all.setText("红包详情");
		Intent intent=getIntent();
		// Falls back to -1 when no id was passed; the value is sent as showmanshipId.
		id=intent.getIntExtra("id", -1);
		int count=intent.getIntExtra("count", 0);
		String surplusCount=intent.getStringExtra("surplusCount");
		String imageUrl=intent.getStringExtra("imageUrl");
		String surplusQuota=intent.getStringExtra("surplusQuota");
		String integralQuota=intent.getStringExtra("integralQuota");
		// Missing string extras become "0", so the summary reads like "0/5个" instead of showing
		// null; count already defaults to 0.
		if(surplusCount==null){
			surplusCount="0";
		}
		if(surplusQuota==null){
			surplusQuota="0";
			
		}
		if(integralQuota==null){
			integralQuota="0";
			
		}
		String context=intent.getStringExtra("context");
		ImagLoadUtils.setImage(imageUrl, addImage);;
		contextAdd.setText(""+context);
		// Example: surplusCount "3" and count 10 give "3/10个"; surplusQuota "40" and integralQuota
		// "100" give "40/100积分".
		redcount.setText(""+surplusCount+"/"+count+"个");
		scoreCount.setText(""+surplusQuota+"/"+integralQuota+"积分");
		// The header is added before setAdapter, an order that older Android ListView versions
		// require.
		mlistView.addHeaderView(headerView);
		adapter = new RedPacketDetailActivityAdapter(getApplicationContext(), list);
		mlistView.setAdapter(adapter);
		requreDataFromWeb(page);
	}
	
	
	/****
	 * 从网络分页请求数据List，每页rows条
	 * @param page
	 */
	private void requreDataFromWeb(int page){
		// The page argument, not the field, is sent. The callbacks below run later and change
		// list, total and the refresh state.
		RequestParams params=new RequestParams();
		params.put("showmanshipId", id);
		params.put("page", page);
		params.put("rows", rows);
		final String url="https://www.app-server.example/receive!receiveList.do";
		AsyncHttp.post(url, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					System.out.println(""+response);
					// get throws JSONException when msg is absent; the catch only stops the
					// refresh indicator.
					if(response.get("msg").equals("success")){
						// This local rows is the JSON array and hides the page-size field inside
						// the callback.
						JSONArray rows=response.getJSONArray("rows");
					    total=response.getInt("total");
						listTemp.clear();
						// An empty page shows the no-more-data toast only when list already holds
						// total items and is not empty. Example: 20 loaded, total 20, page 3 empty
						// gives the toast; a first page that is empty with total 0 leaves an empty
						// list silently.
						if(rows.length()==0){
							if(list.size()==total&&list.size()!=0){
								ToastUtils.ToastShowShort(RedPacketDetailActivity.this, "没有更多数据了");
							}
						}else{
							for(int i=0;i<rows.length();i++){
								RedPacketDetailInfo redPacketDetailInfo=JSON.parseObject(rows.getJSONObject(i).toString(), RedPacketDetailInfo.class);
								listTemp.add(redPacketDetailInfo);
							}
						}
						// Appends, so a pull-up extends the rows; a full reload depends on list
						// being cleared before the request.
						list.addAll(listTemp);
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();	
					}else{
						listView.onRefreshComplete();
						ToastUtils.ToastShowShort(RedPacketDetailActivity.this, response.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listView.onRefreshComplete();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failed page is asked for again by the next pull-up.
				if(page>1){
					RedPacketDetailActivity.this.page=page-1;
				}
				listView.onRefreshComplete();
				ToastUtils.ToastShowShort(RedPacketDetailActivity.this, "加载失败，请检查网络！");

			}
		});
	}
	
	
	
	

	@Override
	public void setListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新，上拉加载更多

				if (refreshView.isHeaderShown()) {
					// Resets to the first page and empties the list before requesting, so the
					// reply replaces the rows rather than adding to them.
					page = 1;
					list.clear();
					adapter.notifyDataSetChanged();
					requreDataFromWeb(page);
				} else if (refreshView.isFooterShown()) {
					// The field is advanced before the request; onFailure rolls it back.
					page = page + 1;
					requreDataFromWeb(page);
				}
			}
		});
		imageLeft_titil_all.setOnClickListener(this);
	}
   @Override
protected void onDestroy() {
	super.onDestroy();
	
}
	@Override
	public void onClick(View v) {
		// Only the title-bar back button is registered with this listener.
		switch (v.getId()) {
		case R.id.imageLeft_titil_all:
			finish();
			break;
		}
	}

}
