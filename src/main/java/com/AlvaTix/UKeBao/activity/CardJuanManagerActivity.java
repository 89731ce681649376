/*
 * Lists the merchant's coupons twenty per page and opens CardDetailActivity for the tapped one.
 * getDataList posts the page number and page size, maps each returned coupon to a string map and
 * appends it to datalist, which CardListAdapter shows. page is the shared cursor: a top pull
 * resets it to 1 and clears the list, and a bottom pull advances it. The no_card text is shown
 * when a request fails, returns a non-zero status or cannot be parsed, and is hidden on success.
 * Each request raises a loading dialog that the success and failure handlers close, and onFinish
 * closes it too if it is still open.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.CardListAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.SystemBarUtil;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardJuanManagerActivity extends BaseActivity implements View.OnClickListener{
    private PullToRefreshListView listview;
    private TextView titleBarName, no_card;
    private Context context;
    private String card_id;
    private ImageButton imb_title_bar_back;
    private ListView mListView;
    /**
     * Next page to request; starts at 1 and changes only in the refresh listener.
     */
    private int page = 1;
    private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
    private CardListAdapter adapter;

    @Override
    public void dealLogicBeforeFindView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_card_coupons);
        context = CardJuanManagerActivity.this;
        SystemBarUtil.initSystemBar(CardJuanManagerActivity.this);
    }

    private void getCity() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://www.shop.example/js/province_bas.json").build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                String city = response.body().string();
                Log.i("ZZZZZZ", city);
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }


    @Override
    public void findViews() {

        listview = (PullToRefreshListView) findViewById(R.id.lv_card_list);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = listview.getRefreshableView();
        no_card = (TextView) findViewById(R.id.no_card);
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
    }


    @Override
    public void initData() {
        titleBarName.setText("卡券管理");
        // page is still 1 here, so the first load asks for the first twenty rows.
        getDataList(page);
        adapter = new CardListAdapter(context, datalist);
        mListView.setAdapter(adapter);
    }

    private void getDataList(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        // Page size sent with every request; with page 3 the request asks for the third block of
        // twenty.
        int rows = 20;
        params.put("rows", rows);
        BufferCircleDialog.show(context, "请稍后...", false, null);
        TimeCount time = new TimeCount(7000, 1000);
        time.start();
        AsyncHttp.post("https://www.shop.example/coup!listByBusiness.do", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                BufferCircleDialog.dialogcancel();
                listview.onRefreshComplete();
                // The empty notice is shown even when earlier pages are still listed.
                no_card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                BufferCircleDialog.dialogcancel();
                try {
                    // getString throws when status is absent; the catch then shows the empty
                    // notice and ends the refresh.
                    String status = response.getString("status");
                    if (status.equals("0")) {
                        // INVISIBLE keeps the notice's space in the layout.
                        no_card.setVisibility(View.INVISIBLE);
                        JSONArray rows = response.getJSONArray("rows");
                        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                        for (int i = 0; i < rows.length(); i++) {
                            Map<String, String> map = new HashMap<>();
                            JSONObject obj = rows.getJSONObject(i);
                            String getLimit = obj.optString("inventory");
                            map.put("getLimit", getLimit);
                            String menberGetCount = obj.optString("menberGetCount");
                            map.put("menberGetCount", menberGetCount);
                            String menberUseCount = obj.optString("menberUseCount");
                            map.put("menberUseCount", menberUseCount);
                            String details = obj.optString("details", "");
                            map.put("details", details);
                            String price = obj.optString("price");
                            // optString with no default returns an empty string for a missing
                            // price, and that is replaced by "0".
                            if (price.equals("")) {
                                price = "0";
                            }
                            map.put("price", price);
                            String deduction = obj.optString("deduction", "");
                            map.put("deduction", deduction);
                            // This id is what the item click passes on to CardDetailActivity.
                            String id = obj.optString("id");
                            map.put("id", id);
                            list.add(map);
                        }
                        // New rows are appended rather than replacing the list, so a bottom pull
                        // adds page N's rows after the earlier ones.
                        datalist.addAll(list);
                        adapter.notifyDataSetChanged();
                        listview.onRefreshComplete();
                    } else {
                        // A non-zero status shows the empty notice, but rows already listed stay
                        // in place.
                        no_card.setVisibility(View.VISIBLE);
                        listview.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    no_card.setVisibility(View.VISIBLE);
                    listview.onRefreshComplete();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either handler; the check avoids cancelling a dialog that
                // one of them has already closed.
                if (BufferCircleDialog.isShowDialog()) {
                    BufferCircleDialog.dialogcancel();
                }
            }
        });
    }


    @Override
    public void setListeners() {
        imb_title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardJuanManagerActivity.this.finish();
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.isHeaderShown()) {
                    // Resetting page to 1 and clearing the list together keep a reload from
                    // duplicating rows.
                    page = 1;
                    datalist.clear();
                    adapter.notifyDataSetChanged();
                    getDataList(page);

                } else {
                    // The next request asks for the page after the last one requested, and its
                    // rows are appended.
                    page++;
                    getDataList(page);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header row that PullToRefreshListView places ahead of the
                // data, so position 1 maps to datalist index 0.
                card_id = datalist.get(position - 1).get("id");
                Intent intent = new Intent(CardJuanManagerActivity.this, CardDetailActivity.class);
                intent.putExtra("id", card_id);
                startActivity(intent);
            }
        });
    }

	/**
	 * Required by the View.OnClickListener interface this class implements; the clicks on this
	 * screen are handled by the anonymous listeners in setListeners.
	 */
	@Override
	public void onClick(View v) {

	}
}
