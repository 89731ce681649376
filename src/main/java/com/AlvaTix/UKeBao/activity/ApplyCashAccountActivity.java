/*
 * Lets a merchant enter or edit the bank account used for withdrawals and confirm it with an SMS
 * code. initData loads existing bank details from the BusinessInfo extra and the phone number from
 * the user_login preferences. The send-code button posts that phone number and starts a 60-second
 * MyCount countdown that keeps the button disabled. The confirm button checks the four fields and
 * posts them, and a status of 1 saves a flag in the isbankCard preferences and closes the screen.
 * The countdown is held in a field so onDestroy can cancel it.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCashAccountActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = "ApplyCashAccountActivity";

    private Context mContext;

    private ImageButton backImageButton;

    private TextView titleBarName;

    private EditText account_bank_name, account_card_number, account_name;

    private Button confirm_account_apply;

    private BusinessInfo businessInfo;

    private Button send_security_code;

    private EditText security_code;

    private SharedPreferences sp;

    private String phone;


    @Override
    public void dealLogicBeforeFindView() {
        mContext = this;
        setContentView(R.layout.activity_apply_cash_account);
    }

    @Override
    public void findViews() {

        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);

        account_bank_name = (EditText) findViewById(R.id.et_account_bank_name_input);
        account_card_number = (EditText) findViewById(R.id.et_account_card_number_input);
        account_name = (EditText) findViewById(R.id.et_account_name_input);
        security_code = (EditText) findViewById(R.id.et_security_code_input);
        send_security_code = (Button) findViewById(R.id.btn_send_security_code);
        confirm_account_apply = (Button) findViewById(R.id.btn_confirm_account_apply);


    }

    @Override
    public void initData() {

        titleBarName.setText("提现账户");
        // The phone number stored at login is the one the SMS code is later requested for.
        sp = getSharedPreferences("user_login", Context.MODE_PRIVATE);
        phone = sp.getString("phone", "");
        // getExtras() is used directly, so the launching intent must carry extras. The
        // businessInfo entry itself may be absent, which the null check below handles.
        businessInfo = (BusinessInfo) getIntent().getExtras().getSerializable("businessInfo");
        // Fields are filled in only when both the business info and its bank message exist;
        // otherwise the inputs stay empty for a first entry.
        if (businessInfo != null && businessInfo.bankMessage != null){
            account_bank_name.setText(businessInfo.bankMessage.fBankName + "");
            account_card_number.setText(businessInfo.bankMessage.fBankNo + "");
            account_name.setText(businessInfo.bankMessage.fName + "");
        }
    }


    @Override
    public void setListeners() {
        backImageButton.setOnClickListener(this);
        send_security_code.setOnClickListener(this);
        confirm_account_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send_security_code:// 获取注册的短信验证码
                Log.d(TAG, "发送验证码");
                String securityCodeUrl = "https://www.merchant.example/businessStoreAdmin!getBackPwdSmsSecurityCode.do";
                // The button is passed in so getSecurityCode can disable it and the countdown can
                // later restore it.
                getSecurityCode(securityCodeUrl, send_security_code, phone);
                break;
            case R.id.btn_confirm_account_apply:// 确认提现信息
                Log.d(TAG, "确认提现账户");
                confirmAccountApply();
                break;
            case R.id.imb_title_bar_back:// 返回键被点击
                finish();
                break;
        }
    }

    /**
     * 确认提现账户的信息
     */
    private void confirmAccountApply(){

        String FBankName = account_bank_name.getText().toString().trim();
        String FBankNo = account_card_number.getText().toString().trim();
        String FName = account_name.getText().toString().trim();
        String smsCode = security_code.getText().toString().trim();

        // All four values are trimmed first, so input of only spaces counts as empty. The checks
        // run in field order and stop at the first empty one, so each press shows at most one
        // toast.
        if (TextUtils.isEmpty(FBankName)){
            showToast(mContext, "请输入开户行", Toast.LENGTH_SHORT);
        }else if (TextUtils.isEmpty(FBankNo)){
            showToast(mContext, "请输入银行卡号", Toast.LENGTH_SHORT);
        }else if (TextUtils.isEmpty(FName)){
            showToast(mContext, "请输入开户人姓名", Toast.LENGTH_SHORT);
        }else if(TextUtils.isEmpty(smsCode)){
            showToast(mContext, "请输入短信验证码", Toast.LENGTH_SHORT);
        }else {

            RequestParams parmas = new RequestParams();
            parmas.put("FBankNo", FBankNo);
            parmas.put("smsCode", smsCode);
            parmas.put("FBankName", FBankName);
            parmas.put("FName", FName);

            String accountApplyUrl = "https://www.merchant.example/bankMessage!addBusinessStore.do";
            // The dialog cannot be cancelled by the user and is dismissed in both onSuccess and
            // onFailure, so every reply path must reach dialogcancel.
            BufferCircleDialog.show(mContext,"正在提交...", false, null);
            AsyncHttp.post(accountApplyUrl, parmas, new JsonHttpResponseHandler(){

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // optString with a default keeps a missing msg or status from throwing. A
                    // missing status never equals 1, so it is treated as not successful.
                    String msg = response.optString("msg", "");
                    String status = response.optString("status", "");

                    if (!TextUtils.isEmpty(msg)){
                        showToast(mContext, msg, Toast.LENGTH_SHORT);
                    }

                    // Only status "1" counts as success. The isbankCard flag is saved with commit,
                    // which writes synchronously before the screen closes.
                    if (status.equals("1")) {
                        SharedPreferences sharedPreferences = getSharedPreferences("isbankCard", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("flag", true);
                        editor.commit();
                        finish();
                    }
                    Log.d("post", "提交网络请求成功,验证码返回信息是：" + status);
                    BufferCircleDialog.dialogcancel();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.d("post", "提交网络请求失败");
                    // A status of 0 means no HTTP response arrived, so only then is a network hint
                    // shown. Other failures only dismiss the dialog.
                    if (statusCode == 0){
                        showToast(mContext, "提交失败，请检查网络", Toast.LENGTH_SHORT);
                    }
                    BufferCircleDialog.dialogcancel();
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

            });
        }
    }


    /**
     * Held as a field rather than a local so the failure callback and onDestroy can cancel the
     * running countdown.
     */
    private MyCount codeCountDown;

    /**
     * 获取验证码
     * @param url       获取验证码的链接
     * @param sendSecurityCode    验证码按钮
     */
    private void getSecurityCode(String url, final Button sendSecurityCode, String phone){

        // The button is disabled and restyled before the request is sent, so repeated presses
        // cannot start a second countdown or request.
        sendSecurityCode.setBackgroundResource(R.drawable.bg_send_security_code_clicked);
        sendSecurityCode.setEnabled(false);
        sendSecurityCode.setTextColor(mContext.getResources().getColor(R.color.text_color_black));

        // A total of 60000 ms with a 1000 ms tick updates the label once a second for a minute,
        // after which MyCount.onFinish re-enables the button.
        codeCountDown  = new MyCount(60000, 1000, sendSecurityCode);
        codeCountDown.start();
        RequestParams securityParams = new RequestParams();
        securityParams.put("phone", phone);
        AsyncHttp.posts(url, securityParams, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                String msg = "";
                try {
                    msg = response.getString("msg");
                    response.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After a successful send the countdown keeps running, so the button stays
                // disabled until the minute ends.
                showToast(mContext, msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // A failed send stops the countdown and restores the button's enabled style and
                // white text right away, so the user can retry without waiting.
                codeCountDown.cancel();
                Toast.makeText(mContext, "发送失败！请检查网络", Toast.LENGTH_SHORT).show();
                sendSecurityCode.setBackgroundResource(R.drawable.bg_send_security_code);
                sendSecurityCode.setEnabled(true);
                sendSecurityCode.setText("重新获取");
                sendSecurityCode.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer holds the button and keeps ticking after the screen closes unless it is
        // cancelled here. It is null when no code was ever requested.
        if (codeCountDown != null) {
            codeCountDown.cancel();
        }
    }

    /**
     * Countdown for the send-code button. Each tick rewrites the label with the whole seconds
     * left, and the end re-enables and restyles the button the same way the failure path does.
     */
    class MyCount extends CountDownTimer {
        public Button button;
        public MyCount(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button=button;
        }
        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.bg_send_security_code);
            button.setText("重新获取");
            button.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        /**
         * Integer division drops the fraction, so 45300 ms left shows 重新获取(45).
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //参数millisUntilFinished是距离倒计时结束还剩的毫秒数
            button.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")");
        }
    }
}
