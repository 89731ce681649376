/*
 * Loads the goods of the current business store and lets the user pick one to return to the
 * calling screen. getGoodsList reads businessStoreId from the "user_login" preferences, posts it,
 * and turns each row of a status "0" response into a string map that SelectGoodsAdapter displays.
 * Tapping a row copies its shown name, prices and count from the row's ViewHolder, plus the id
 * from the backing list, into a result intent with code 1681, then closes the screen. The response
 * handler fills the list field, and the click listener reads ids from it by position.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.SelectGoodsAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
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

public class SelectGoodsActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public void dealLogicBeforeFindView() {
        // The layout and the context are set first, because findViews and the adapter rely on
        // both.
        setContentView(R.layout.activity_select_goods);
        context = this;
    }

    @Override
    public void findViews() {
        mlistview = (ListView) findViewById(R.id.mlistview);
        // The response callback fills this list. The adapter built with it here is not attached to
        // mlistview until a successful response.
        list = new ArrayList<Map<String, String>>();
        imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
        adapter = new SelectGoodsAdapter(context, list);
    }

    @Override
    public void initData() {
        getGoodsList();
    }

    private void getGoodsList() {
        // Not cancelable; both callbacks close it, and the catch block closes it again.
        BufferCircleDialog.show(context, "请稍后...", false, null);
        sharedPreferences = getSharedPreferences("user_login",
                Context.MODE_PRIVATE);
        // Defaults to an empty string when no store id has been saved.
        String businessStoreId = sharedPreferences.getString("businessStoreId",
                "");
        String url =  "https://www.shop.example/product!getIdAndNameByMyBusinessStoreId.do";
        // 拼接请求参数
        RequestParams registerParams = new RequestParams();
        registerParams.put("businessStoreId", businessStoreId);
        // A countdown of 7000 ms total with 1000 ms ticks is started just before the request.
        TimeCount time = new TimeCount(7000, 1000);
        time.start();
        AsyncHttp.post(url, registerParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                BufferCircleDialog.dialogcancel(); // 关闭加载数据条
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                BufferCircleDialog.dialogcancel();
                try {
                    // Only status "0" fills the list. Any other status closes the dialog and
                    // leaves the list empty with no message.
                    String judjstatus = response.getString("status");
                    String judjmsg = response.getString("msg");
                    if (judjstatus.equals("0")) {
                        Log.v("sssssssss","选择商品请求"+judjmsg);
                        JSONArray row = response.getJSONArray("rows");
                        for (int i = 0; i < row.length(); i++) {
                            JSONObject object = row.getJSONObject(i);
                            Map<String, String> map = new HashMap<String, String>();
                            // 兑换次数
                            String exchangePeople = object.optString(
                                    "exchangePeople", "0");
                            map.put("exchangePeople", exchangePeople);
                            // 商品消费积分值
                            String pointPrice = object.getString("integral");
                            map.put("integral", pointPrice);
                            // 图片
                            JSONArray originalImgs = object
                                    .getJSONArray("originalImgs");
                            // Only the first image is kept, and optString(0) does not throw when
                            // the array is empty.
                            String goods_image = originalImgs.optString(0);
                            map.put("goodsImgs", goods_image);
                            // 商品id
                            String goods_id = object.getString("id");
                            map.put("id", goods_id);
                            // 销售价格及市场价格
                            String goods_price = object.getString("realPrice");
                            // realPrice is stored under the key marketPrice.
                            map.put("marketPrice", goods_price);
                            // 商品名称
                            String goods_name = object.getString("name");
                            map.put("name", goods_name);
                            String shop_num = object.getString("number");
                            map.put("number", shop_num);

                            // Rows are appended without clearing the list first.
                            list.add(map);
                        }
                        // A new adapter over the same list replaces the one built in findViews,
                        // and only now is one attached to the view.
                        adapter = new SelectGoodsAdapter(context, list);
                        mlistview.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BufferCircleDialog.dialogcancel(); // 关闭加载数据条
                }
            }
        });

    }

    @Override
    public void setListeners() {
        mlistview.setOnItemClickListener(new mylistener());
        imb_title_bar_back.setOnClickListener(this);
    }

    class mylistener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The shown values come from the tapped row's ViewHolder, so they are the text the
            // adapter rendered. Only the id is taken from list by position.
            SelectGoodsAdapter.ViewHolder holder = (SelectGoodsAdapter.ViewHolder) view
                    .getTag();
            name = holder.goods_name.getText().toString();
            marketprice = holder.goods_price.getText().toString();
            exchangeprice = holder.goods_exchange.getText().toString();
            number = holder.goods_sum.getText().toString();
            goods_id = list.get(position).get("id");
            Intent resultIntent = new Intent(SelectGoodsActivity.this,
                    SetGoodsActivity.class);
            resultIntent.putExtra("name", name);
            resultIntent.putExtra("marketprice", marketprice);
            resultIntent.putExtra("exchangeprice", exchangeprice);
            resultIntent.putExtra("id", goods_id);
            resultIntent.putExtra("number",number);
            // 1681 is passed as the result code, so the caller tells this result apart by
            // resultCode.
            setResult(SELECT_GOODS_RESULT, resultIntent);
            SelectGoodsActivity.this.finish();
        }
    }

    private SharedPreferences sharedPreferences;
    private Context context;
    private ListView mlistview;
    private List<Map<String, String>> list;
    private SelectGoodsAdapter adapter;
    private ImageButton imb_title_bar_back;
    private String discount = "";
    private String name = "";
    private String marketprice = "";
    private String exchangeprice = "";
    private String goods_id;
    private String number;
    private int SELECT_GOODS_RESULT = 1681;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_bar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
