/*
 * Shows one coupon's details and the members who claimed it, loaded by the id passed in the
 * intent. getCardDetailList posts that id and fills the header text views directly from the
 * response's rows object. It turns each entry of menberCouponsList into a string map and appends
 * it to datalist, which CardDetailAdapter renders. The adapter wraps this same datalist instance,
 * so later additions appear after notifyDataSetChanged. Pulling down from the top clears the list
 * and repeats the request; each request shows a loading dialog that is closed on success or
 * failure.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.CardDetailAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.SystemBarUtil;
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

public class CardDetailActivity extends BaseActivity {

    private ListView listview;
    private ImageButton imb_title_bar_back;
    private View headerView;
    private TextView tv_star_time, tv_end_time, tv_deduction, tv_getLimit, tv_menberGetCount,
            tv_menberUseCount, tv_have, tv_price;
    private String id;
    private CardDetailAdapter adapter;
    private Context mContext;
    private List<Map<String, String>> datalist = new ArrayList<Map<String, String>>();
    private LayoutInflater inflater;
    private PullToRefreshListView mListView;

    @Override
    public void dealLogicBeforeFindView() {
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_card_detail);
        mContext = CardDetailActivity.this;
        // Kept so findViews can inflate the header layout.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void findViews() {
        SystemBarUtil.changeColor(R.color.blue);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_card_detail);
        // Only pull-from-start is enabled, so every refresh is a full reload; this screen has no
        // paging.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The wrapped ListView receives the adapter, and the pull-to-refresh view scrolls it.
        listview = mListView.getRefreshableView();
        headerView = inflater.inflate(R.layout.card_header_view, null);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_star_time = (TextView) findViewById(R.id.tv_star_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_deduction = (TextView) findViewById(R.id.tv_deduction);
        tv_menberGetCount = (TextView) findViewById(R.id.tv_menberGetCount);
        tv_getLimit = (TextView) findViewById(R.id.tv_getLimit);
        tv_menberUseCount = (TextView) findViewById(R.id.tv_menberUseCount);
        tv_have = (TextView) findViewById(R.id.tv_have);
        imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
    }

    @Override
    public void initData() {
        // Coupon id from the launching screen; every refresh reuses it.
        id = getIntent().getStringExtra("id");
        getCardDetailList(id);
        adapter = new CardDetailAdapter(mContext, datalist);
        listview.setAdapter(adapter);
    }

    private void getCardDetailList(String id) {
        BufferCircleDialog.show(mContext, "正在加载...", false, null);
        RequestParams params = new RequestParams();
        params.put("id", id);
        AsyncHttp.post("https://www.shop.example/coup!getByBusiness.do", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                BufferCircleDialog.dialogcancel();
                // A missing status becomes an empty string, which falls into the else branch and
                // only ends the refresh.
                String status = response.optString("status", "");
                Log.d("zane", response.toString());
                System.out.println(response.toString());
                if (status.equals("0")) {
                    try {
                        JSONObject rows = response.getJSONObject("rows");
                        String startTime = rows.optString("startTime", "");
                        // split keeps the text before the first space, so a stamp like "D T" shows
                        // as "D". An empty value still gives a one-element array, so index 0
                        // always exists.
                        String[] stime = startTime.split(" ");
                        String endTime = rows.optString("endTime", "");
                        String[] etime = endTime.split(" ");
                        String price = rows.optString("price", "");
                        // The default is two spaces, so a missing deduction shows a blank amount
                        // inside the sentence.
                        String deduction = rows.optString("deduction", "  ");
                        // The server's inventory field is what fills the get-limit view.
                        String getLimit = rows.optString("inventory", "");
                        String menberGetCount = rows.optString("menberGetCount", "");
                        String menberUseCount = rows.optString("menberUseCount", "");
                        tv_star_time.setText(stime[0]);
                        tv_end_time.setText(etime[0]);
                        tv_deduction.setText("消费满" + deduction + "元可使用");
                        tv_price.setText(price);
                        tv_menberGetCount.setText(menberGetCount);
                        tv_getLimit.setText(getLimit);
                        tv_menberUseCount.setText(menberUseCount);
                        // tv_have shows the same claimed count as tv_menberGetCount.
                        tv_have.setText(menberGetCount);
                        // getJSONArray and the getJSONObject calls below throw when a key is
                        // absent. The catch then ends the refresh, but the header fields set above
                        // stay filled.
                        JSONArray ary = rows.getJSONArray("menberCouponsList");
                        // Rows are collected in a local list and appended only after the loop, so
                        // one entry without a menber object discards the whole batch instead of
                        // leaving a partial list.
                        List<Map<String, String>> list = new ArrayList<>();
                        for (int i = 0; i < ary.length(); i++) {
                            Map<String, String> map = new HashMap<>();
                            JSONObject object = ary.getJSONObject(i);
                            String statusName = object.optString("statusName", "");
                            String statusIn = object.optString("status", "");
                            String withTime = object.optString("withTime", "");
                            JSONObject menber = object.getJSONObject("menber");
                            String wxHeadimage = menber.optString("wxHeadimage", "");
                            String name = menber.optString("name", "");
                            map.put("wxHeadimage", wxHeadimage);
                            map.put("name", name);
                            map.put("statusName", statusName);
                            map.put("withTime", withTime);
                            // Both the readable statusName and the raw status code are stored in
                            // each map.
                            map.put("status", statusIn);
                            list.add(map);
                        }
                        datalist.addAll(list);
                        mListView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mListView.onRefreshComplete();
                    }
                } else {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The failure path also closes the dialog and ends the refresh, because the pull
                // header keeps its refreshing state until onRefreshComplete is called.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                BufferCircleDialog.dialogcancel();
                mListView.onRefreshComplete();
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setListeners() {
        imb_title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardDetailActivity.this.finish();
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the top pull can happen in this mode. The list is cleared first so the
                // fresh response is not appended after the old rows.
                if (refreshView.isHeaderShown()) {
                    datalist.clear();
                    adapter.notifyDataSetChanged();
                    getCardDetailList(id);
                }
            }
        });
    }
}
