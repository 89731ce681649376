/*
 * Shows a merchant's total and withdrawable balances from the BusinessInfo extra and posts a
 * withdrawal amount with the businessStoreId saved at login. initData fills the balance fields
 * once. On success the confirm handler subtracts the amount from the locally held available
 * balance instead of reloading it. The record button opens the withdrawal history in
 * WebViewActivity with the application token in the URL. The confirm button and a blocking
 * progress dialog are switched around each request, so only one withdrawal is sent at a time.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * <p/>申请提现界面
 * <p/>1、显示商户名称、总金额、可提现余额，用户填写提现金额
 * <p/>2、申请提现，访问网络，服务器返回申请成功或失败的信息
 * 申请成功，可提现余额减小
 * 提示申请失败的原因
 * <p/>3、点击“提现记录”在网页界面（WebViewActivity）中查看提现记录
 * <p/>4、点击返回按钮，finish本界面
 */
public class ApplyCashActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "ApplyCashActivity";

    private TextView titleBarName;//标题栏名称

    private ImageButton backImageButton;//返回按钮

    private Button btn_applyCash_record;//提现记录按钮

    private TextView businesName;//商户名称

    private TextView accountBalance;//总金额

    private TextView availableAccountBalance;//可提现金额

    private Button applyCashButton;//申请提现按钮

    private EditText et_apply_cash_limits;//提现输入框

    private SharedPreferences sp;

    private BusinessInfo businessInfo;

    /**
     * The sum of cash and freezeCash from the business info, shown without formatting.
     */
    private double totalCash;//总金额

    private double freezeCash;//冻结金额

    /**
     * Starts as businessInfo.cash and is lowered locally after each successful withdrawal rather
     * than reloaded from the server.
     */
    private double available;//可用余额

    private int id;

    private DecimalFormat df;//双精度小数格式化

    private Context mContext;

    @Override
    public void dealLogicBeforeFindView() {
        mContext = this;
        setContentView(R.layout.activity_apply_cash);
    }

    @Override
    public void findViews() {

        titleBarName = (TextView) findViewById(R.id.tv_applyCash);
        backImageButton = (ImageButton) findViewById(R.id.imb_applyCash);
        btn_applyCash_record = (Button) findViewById(R.id.btn_applyCash_record);
        businesName = (TextView) findViewById(R.id.tv_business_name_detail);
        accountBalance = (TextView) findViewById(R.id.et_account_balance_detail);
        availableAccountBalance = (TextView) findViewById(R.id.et_available_account_balance_detail);
        applyCashButton = (Button) findViewById(R.id.btn_confirm_apply_cash);
        et_apply_cash_limits = (EditText) findViewById(R.id.et_apply_cash_limits);
    }

    @Override
    public void initData() {

        sp = getSharedPreferences("user_login", Context.MODE_PRIVATE);
        titleBarName.setText("申请提现");
        // getExtras() is used directly, so the launching intent must carry extras. A missing
        // businessInfo leaves all the balance fields blank.
        businessInfo = (BusinessInfo) getIntent().getExtras().getSerializable("businessInfo");
        if (businessInfo != null){
            businesName.setText(businessInfo.businessName);
            // The total includes frozen cash, but only cash can be withdrawn. For example, cash
            // 100.5 and freezeCash 20 show 120.5元 as the total and 100.50元 as available, because
            // only the available figure goes through the two-decimal format.
            totalCash = businessInfo.cash + businessInfo.freezeCash;
            available = businessInfo.cash;
            accountBalance.setText(totalCash + "元");
            df = new DecimalFormat("0.00");
            String avail = df.format(available);
            availableAccountBalance.setText(avail + "元");
        }
    }

    @Override
    public void setListeners() {
        backImageButton.setOnClickListener(this);
        applyCashButton.setOnClickListener(this);
        btn_applyCash_record.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_applyCash:// 返回按钮被点击
                finish();
                break;
            case R.id.btn_applyCash_record:// 提现记录按钮被点击
                applyCashRecord();
                break;
            case R.id.btn_confirm_apply_cash:// 确认申请提现按钮被点击，申请提现
                applyCash();
                break;
            default:
                break;
        }
    }

    /**
     * 访问网络，申请提现
     */
    private void applyCash() {
        final String quota = et_apply_cash_limits.getText().toString().trim();
        if (TextUtils.isEmpty(quota)) {
            showToast(mContext, "请输入提现金额", Toast.LENGTH_SHORT);
        } else {
            // If no businessStoreId is stored, nothing is sent and no message is shown.
            String businessStoreId = sp.getString("businessStoreId", "");

            if (!TextUtils.isEmpty(businessStoreId)) {
                RequestParams params = new RequestParams();
                params.put("businessStoreId", businessStoreId);
                params.put("quota", quota);
                String applyCashUrl = "https://www.merchant.example/extractionCash!add.do";
                // The button is disabled before the request and re-enabled in every callback, so a
                // second tap cannot submit the same withdrawal twice.
                applyCashButton.setEnabled(false);
                BufferCircleDialog.show(mContext,"正在操作...", false, null);
                AsyncHttp.post(applyCashUrl, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        String msg = response.optString("msg");
                        String success = response.optString("success");
                        showToast(mContext, msg, Toast.LENGTH_SHORT);
                        // success is compared as the string "true". On success the entered amount
                        // is subtracted, for example available 100.50 minus quota 30 gives 70.50元,
                        // and the input is cleared.
                        if (success.equals("true")) {
                            available = available - Double.parseDouble(quota);
                            df = new DecimalFormat("0.00");
                            String avail = df.format(available);
                            availableAccountBalance.setText(avail + "元");
                            et_apply_cash_limits.setText("");
                        }
                        BufferCircleDialog.dialogcancel();
                        applyCashButton.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // The JSON failure overload forwards to the string overload with an empty
                        // body. Both kinds of failure then share one toast, one dialog dismissal
                        // and one button re-enable.
                        onFailure(statusCode, headers, "", throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        showToast(mContext, "提现失败，请检查网络", Toast.LENGTH_SHORT);
                        BufferCircleDialog.dialogcancel();
                        applyCashButton.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * 提现记录
     */
    private void applyCashRecord() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "提现记录");
        // The history page loads in WebViewActivity and is authorized by the token appended as a
        // query parameter, read from MyApplication at click time.
        intent.putExtra("url", "https://www.merchant.example/business/withdraw.html?v=1000&token=" + MyApplication.token);
        startActivity(intent);
    }
}
