/*
 * Builds a discounted-goods entry from two picker screens and saves it. Tapping the rows opens the
 * goods picker and the discount screen for a result. onActivityResult copies the picked id, labels
 * and discount into fields, and saveGoods posts the id and discount. On success it returns
 * RESULT_OK to its caller. discount starts at 9.0, so saving without opening the discount screen
 * sends 9.0.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.constant.HttpConstant;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 添加超值商品：选择商品、设置折扣后保存
 */
public class SetGoodsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void dealLogicBeforeFindView() {
        setContentView(R.layout.activity_set_goods);
        context = this;
    }

    @Override
    public void findViews() {
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        imb_title_bar_back = (ImageButton) findViewById(R.id.imb_title_bar_back);
        ll_select_goods = (LinearLayout) findViewById(R.id.ll_select_goods);
        ll_set_discount = (LinearLayout) findViewById(R.id.ll_set_discount);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_number = (TextView) findViewById(R.id.tv_goods_number);
        tv_goods_discount = (TextView) findViewById(R.id.tv_goods_discount);
        btn_save_goods = (Button) findViewById(R.id.btn_save_goods);
    }

    @Override
    public void initData() {
        titleBarName.setText("添加超值商品");
    }

    @Override
    public void setListeners() {
        imb_title_bar_back.setOnClickListener(this);
        ll_select_goods.setOnClickListener(this);
        ll_set_discount.setOnClickListener(this);
        btn_save_goods.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_bar_back:
                finish();
                break;
            case R.id.ll_select_goods:
                // Both pickers are started for a result. Which one answered is read from the
                // resultCode it sets, not from the request code.
                startActivityForResult(new Intent(context, SelectGoodsActivity.class), REQUEST_GOODS);
                break;
            case R.id.ll_set_discount:
                startActivityForResult(new Intent(context, SetDiscountActivity.class), REQUEST_DISCOUNT);
                break;
            case R.id.btn_save_goods:
                saveGoods();
                break;
            default:
                break;
        }
    }

    private void saveGoods() {
        // A goods item is required. discount always has a value because it starts at 9.0.
        if (TextUtils.isEmpty(goods_id)) {
            Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        BufferCircleDialog.show(context, "处理中...", false, null);
        RequestParams params = new RequestParams();
        params.put("id", goods_id);
        // String.valueOf on a double always includes a decimal point, so the default is sent as
        // 9.0 and a returned 8.5 as 8.5.
        params.put("discount", String.valueOf(discount));
        AsyncHttp.post(HttpConstant.ADD_CZ_GOODS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                BufferCircleDialog.dialogcancel();
                if (response.optBoolean("success")) {
                    // Only on success does the caller receive RESULT_OK and the screen close.
                    // Otherwise the screen stays open and shows the server msg.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                BufferCircleDialog.dialogcancel();
                // The dialog is closed on both paths, so a failed save leaves the form ready for
                // another try.
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches resultCode 1681, which the goods picker has to set. requestCode is not checked,
        // and data must be non-null.
        if (resultCode == SELECT_GOODS_RESULT && data != null) {
            goods_id = data.getStringExtra("id");
            tv_goods_name.setText(data.getStringExtra("name"));
            // The two prices are joined with two spaces. A missing extra is concatenated as the
            // text null.
            tv_goods_price.setText(data.getStringExtra("marketprice") + "  " + data.getStringExtra("exchangeprice"));
            tv_goods_number.setText("库存 " + data.getStringExtra("number"));
        } else if (resultCode == RESULT_DISCOUNT && data != null) {
            // If the extra is missing, the current discount is kept. For example, a returned 8.5
            // shows as 8.5折.
            discount = data.getDoubleExtra("discount", discount);
            tv_goods_discount.setText(discount + "折");
        }
    }

    private Context context;
    private TextView titleBarName;
    private ImageButton imb_title_bar_back;
    private LinearLayout ll_select_goods;
    private LinearLayout ll_set_discount;
    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private TextView tv_goods_number;
    private TextView tv_goods_discount;
    private Button btn_save_goods;
    private String goods_id;
    private double discount = 9.0;
    /**
     * Request codes passed to startActivityForResult. onActivityResult does not read them back.
     */
    private int REQUEST_GOODS = 1;
    private int REQUEST_DISCOUNT = 2;
    /**
     * Result codes the picker screens return. onActivityResult compares resultCode against these
     * two.
     */
    private int SELECT_GOODS_RESULT = 1681;
    private int RESULT_DISCOUNT = 1781;
}
