/*
 * Registers a new user in two server steps and then logs that user in. The send-code button first
 * asks the server whether the phone number may be used, and only on success hands the phone field
 * and the button to LoginUtil to request an SMS code. The register button checks the form locally,
 * posts the code, phone and password, and on success calls login with the same phone and password.
 * login runs on an OkHttp background thread, stores the parsed result in loginInfo and signals
 * mHandler, which on the main thread saves the token and opens ApplyAllianceActivity, or falls
 * back to LoginActivity.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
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
import com.AlvaTix.UKeBao.base.MyApplication;
import com.AlvaTix.UKeBao.bean.LoginInfo;
import com.AlvaTix.UKeBao.bean.RowsInfo;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.LoginUtil;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前台用户注册页面
 */
public class RegisterUserActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton backImageButton;
    private TextView titleName;
    private EditText phoneNumberInput;
    private EditText securityCodeInput;
    private Button sendSecurityCode;
    private EditText loginPassword;
    private EditText confirmLoginPassword;
    private Button registerAlliance;
    private final String TAG = "RegisterAllianceActivity";
    /**
     * Backed by the private "user_login" file; login writes lg_account and token into it.
     */
    private SharedPreferences sharedPreferences;
    private Context mContext;
    /**
     * Set from the login response on OkHttp's worker thread and read only in mHandler after
     * message 0x0, which is sent only after this assignment.
     */
    private LoginInfo loginInfo;
    @Override
    public void dealLogicBeforeFindView() {
        mContext = this;
        // The content view is set here so that the findViewById lookups in findViews have an
        // inflated layout to search.
        setContentView(R.layout.activity_register_user);
        // SelectGoodsActivity reads businessStoreId from this same preferences file.
        sharedPreferences = getSharedPreferences("user_login", Context.MODE_PRIVATE);
    }

    @Override
    public void findViews() {
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        titleName = (TextView) findViewById(R.id.tv_title_bar_name);
        phoneNumberInput = (EditText) findViewById(R.id.et_phone_number_input);
        securityCodeInput = (EditText) findViewById(R.id.et_register_security_code_input);
        sendSecurityCode = (Button) findViewById(R.id.btn_send_register_security_code);
        loginPassword = (EditText) findViewById(R.id.et_login_password_input);
        confirmLoginPassword = (EditText) findViewById(R.id.et_confirm_login_password_input);
        registerAlliance = (Button) findViewById(R.id.btn_register_alliance);
    }

    @Override
    public void initData() {
        titleName.setText("注册");
        // The back button is wired here while the other two buttons are wired in setListeners; all
        // three go to onClick.
        backImageButton.setOnClickListener(this);

    }

    @Override
    public void setListeners() {
        registerAlliance.setOnClickListener(this);
        sendSecurityCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes the screen, send-code starts the phone check, and
        // register starts validation and sign-up.
        switch (v.getId()){
            case R.id.imb_title_bar_back:
                finish();
                break;
            case R.id.btn_send_register_security_code:
                Log.d(TAG,"发送验证码");
                phoneIsExit();
                break;
            case R.id.btn_register_alliance:
                Log.d(TAG,"注册联盟");
                registerAlliance();
                break;
        }
    }

    /**
     * 注册联盟方法
     */
    private void registerAlliance(){
        String securityCode = securityCodeInput.getText().toString().trim();
        final String phone = phoneNumberInput.getText().toString().trim();
        final String passwordFirst = loginPassword.getText().toString().trim();
        String passwordConfirm = confirmLoginPassword.getText().toString().trim();
        //判断是否符合格式
        if(securityCode.equals("")){
            toast("请输入验证码!");
            return;
        }
        if(phone.equals("")){
            toast("请输入电话号码！");
            return;
        }
        if(passwordFirst.equals("")){
            toast("请输入密码！");
            return;
        }
        // Length is counted after trim, so " 12345 " is five characters and is rejected.
        if(passwordFirst.length()<6){
            toast("密码最少6位数");
            return;
        }
        if(passwordConfirm.equals("")){
            toast("请输入密码！");
            return;
        }
        if(passwordConfirm.length()<6){
            toast("密码最少6位数");
            return;
        }
        // Both values were trimmed, so "abcdef" and "abcdef " count as equal.
        if(!passwordFirst.equals(passwordConfirm)){
            toast("两次密码输入不一致,请重新输入！");
            return;
        }
        // Not cancelable; it is closed in onSuccess or in onFailure below.
        BufferCircleDialog.show(mContext,"处理中...",false,null);
        //拼接请求参数
        RequestParams registerParams = new RequestParams();
        registerParams.put("smsSecurityCode",securityCode);
        registerParams.put("phone",phone);
        // The trimmed phone goes out both as phone and as account, and it is also the account used
        // for the login that follows.
        registerParams.put("account", phone);
        registerParams.put("passwdNew",passwordFirst);
        AsyncHttp.posts("https://www.shop.example/businessStoreAdmin!addForeign.do", registerParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A null body skips both the login and the toast, but the dialog is still closed
                // below.
                if(response != null){
                    String msg = "";
                    boolean isSuccess = false;
                    try {
                        msg = response.getString("msg");
                        // If msg or success is missing, the JSONException is only printed and
                        // isSuccess stays false, so the else branch shows whatever msg held by
                        // then.
                        isSuccess = response.getBoolean("success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(isSuccess)
                    {
                        // Chains straight into login with the values just registered, so a
                        // successful sign-up also signs the user in.
                        login(phone,passwordFirst);
                    }else {
                        toast(msg);
                    }
                }
                BufferCircleDialog.dialogcancel();
                Log.i(TAG,String.valueOf(response));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG,statusCode+"");
                BufferCircleDialog.dialogcancel();
                // A null error body is treated as a network problem. Otherwise the server's msg is
                // shown, or null if that key is missing.
                if(errorResponse == null){
                    toast("注册失败！请检查网络");
                }else{
                    String errorMsg = null;
                    try {
                        errorMsg = errorResponse.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    toast(errorMsg);
                    Log.i(TAG,errorResponse.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }
    /**
     * 单人登录联盟
     */
    private void login(String account, String passwd) {
        // These fixed values are sent with every login from this screen.
        final String identityId = "5";
        final String deviceType = "3";
        // commit writes synchronously, so the account is stored before the request goes out, even
        // if the login later fails.
        sharedPreferences.edit().putString("lg_account", account).commit();
        // Cancelable, unlike the registration dialog; mHandler closes it for both message codes.
        BufferCircleDialog.show(mContext, "登录中...", true, null);

        String url = "https://www.shop.example/login!appLogin.do";

        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("account", account);
        fb.add("passwd", passwd);
        fb.add("identityId", identityId);
        fb.add("deviceType", deviceType);
        // deviceNo is sent only when MyApplication.channelId has been set.
        if (MyApplication.channelId != null) {
            fb.add("deviceNo", MyApplication.channelId + "");
        }
        Request request = new Request.Builder().url(url).post(fb.build()).build();
        // A new client is built for each login call.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
            /*
             * 加入队列 异步操作
             */
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                // 获得返回体
                String json = response.body().string();
                // An empty body sends no message, so neither handler branch runs.
                if (json != null && !TextUtils.isEmpty(json)) {
                   // fastjson maps the JSON onto LoginInfo. This field must be set before the
                   // message is sent, because the handler reads it.
                   loginInfo = JSON.parseObject(json, LoginInfo.class);
                   mHandler.sendEmptyMessage(0x0);
                }
            }

            @Override
            public void onFailure(Request failedRequest, IOException e) {
                // A network failure sends 0x1, which returns the user to LoginActivity without a
                // toast.
                mHandler.sendEmptyMessage(0x1);
            }
        });

    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs on the main
     * looper, where starting activities and showing toasts are allowed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0x0:
                    BufferCircleDialog.dialogcancel();
                    // If loginInfo is null, the dialog closes and this screen stays open.
                    if(loginInfo != null){
                        boolean success = loginInfo.success;
                        if(success){
                            RowsInfo info = loginInfo.rows;
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // The token is stored both in preferences, committed synchronously,
                            // and in the static MyApplication.token.
                            edit.putString("token",info.token);
                            edit.commit();
                            MyApplication.token = info.token;//保存token
                            Intent intent = new Intent(mContext, ApplyAllianceActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so pressing back in
                            // ApplyAllianceActivity does not return to the sign-up form.
                            finish();
                        }else{
                            // Registration has already succeeded at this point, so a rejected
                            // login sends the user to LoginActivity.
                            toast(loginInfo.msg);
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case 0x1:
                    BufferCircleDialog.dialogcancel();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * 判断手机号码是否已经存在
     */
    private void phoneIsExit(){
        //拼接请求参数
        RequestParams params = new RequestParams();
        String phone = phoneNumberInput.getText().toString().trim();
        // Without a phone number the existence check is not sent at all.
        if(TextUtils.isEmpty(phone)){
            toast("请输入手机号码!");
            return;
        }
        params.put("phone",phone);
        BufferCircleDialog.show(mContext,"正在获取数据",true,null);
        AsyncHttp.posts("https://www.shop.example/businessStoreAdmin!phoneIsExist.do", params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The dialog is closed before parsing, so it closes even when the JSON lacks a
                // key.
                BufferCircleDialog.dialogcancel();
                try {
                    // A missing success or msg key is only printed, and no toast appears.
                    boolean success = response.getBoolean("success");
                    String msg = response.getString("msg");
                    if(success){
                        //获取验证码
                        getSecurityCode();
                    }else{
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                BufferCircleDialog.dialogcancel();
                toast("获取失败，请检查网络");
            }
        });
    }
    /**
     * 获取短信验证码
     */
    private  void getSecurityCode(){
        // The phone field is read again rather than passed in, so an edit made while the check was
        // running is the number that gets the code.
        String phone = phoneNumberInput.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            toast("请输入手机号码");
            return;
        }
        String url = "https://www.shop.example/businessStoreAdmin!getBackPwdSmsSecurityCode.do";
        LoginUtil loginUtil = new LoginUtil(mContext);
        // The request goes to LoginUtil along with the send button and the phone field.
        loginUtil.getSecurityCode(url,sendSecurityCode,phoneNumberInput);
    }
    /**
     * A short toast bound to mContext, used for every message on this screen.
     */
    private void toast(String info){
        Toast.makeText(mContext,info,Toast.LENGTH_SHORT).show();
    }
}
