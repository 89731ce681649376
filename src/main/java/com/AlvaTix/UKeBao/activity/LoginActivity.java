/*
 * Signs a merchant in and routes them by store status, opening the guide screen once on first
 * launch. login posts the form with OkHttp. Its callback runs on a worker thread and only parses
 * the JSON into the loginInfo field and signals mHandler. handleMessage then runs on the main
 * thread: it closes the dialog, shows any error, saves the session in the user_login preferences
 * and MyApplication.token, and opens the next screen.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.AlvaTix.UKeBao.bean.LoginInfo;
import com.AlvaTix.UKeBao.bean.RowsInfo;
import com.AlvaTix.UKeBao.enter.FillStoreInfoActivity;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 登录页面（启动页）
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private SharedPreferences sharedPreferences;
	private Context mContext;
	private LoginInfo loginInfo;
	private String passwd;

	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		setContentView(R.layout.activity_login);
		// Holds the last account, the token and the store fields saved after a successful login.
		// initData reads lg_account from here to prefill the account box.
		sharedPreferences = getSharedPreferences("user_login", Context.MODE_PRIVATE);
		// 第一次打开应用先看引导页
		SharedPreferences guide = getSharedPreferences("guide", Context.MODE_PRIVATE);
		// The flag defaults to true when absent, so the guide opens on the very first launch. It
		// is written false before the guide starts, so it never shows again. The login screen
		// stays underneath it.
		if (guide.getBoolean("isFirst", true)) {
			guide.edit().putBoolean("isFirst", false).commit();
			startActivity(new Intent(mContext, GuideActivity.class));
		}
	}

	@Override
	public void findViews() {
		accountInput = (EditText) findViewById(R.id.et_login_account);
		passwordInput = (EditText) findViewById(R.id.et_login_password);
		loginButton = (Button) findViewById(R.id.btn_login);
	}

	@Override
	public void initData() {
		accountInput.setText(sharedPreferences.getString("lg_account", ""));
	}

	@Override
	public void setListeners() {
		loginButton.setOnClickListener(this);
		findViewById(R.id.tv_login_register).setOnClickListener(this);
		findViewById(R.id.tv_login_forget_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String account = accountInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(account)) {
				showToast(mContext, "请输入账号", Toast.LENGTH_SHORT);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				showToast(mContext, "请输入密码", Toast.LENGTH_SHORT);
				return;
			}
			login(account, password);
			break;
		case R.id.tv_login_register:
			startActivity(new Intent(mContext, RegisterUserActivity.class));
			break;
		case R.id.tv_login_forget_password:
			startActivity(new Intent(mContext, FindPasswordActivity.class));
			break;
		}
	}

	/**
	 * 登录，与注册后的登录相同的接口和参数
	 */
	private void login(String account, String password) {
		passwd = password;
		// The account is saved before the request, so it is prefilled next time even if this login
		// fails.
		sharedPreferences.edit().putString("lg_account", account).commit();
		BufferCircleDialog.show(mContext, "登录中...", true, null);
		FormEncodingBuilder fb = new FormEncodingBuilder();
		fb.add("account", account);
		fb.add("passwd", password);
		// identityId and deviceType are fixed values sent with every login.
		fb.add("identityId", "5");
		fb.add("deviceType", "3");
		// deviceNo is sent only when MyApplication.channelId has been set. Otherwise the field is
		// left out of the form.
		if (MyApplication.channelId != null) {
			fb.add("deviceNo", MyApplication.channelId + "");
		}
		Request request = new Request.Builder().url("https://www.shop.example/login!appLogin.do").post(fb.build()).build();
		Call call = new OkHttpClient().newCall(request);
		call.enqueue(new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// This runs on OkHttp's worker thread, so it does no UI work. A non-2xx reply also
				// lands here, and only the body, parsed by fastjson into LoginInfo, decides the
				// outcome.
				String json = response.body().string();
				if (!TextUtils.isEmpty(json)) {
					loginInfo = JSON.parseObject(json, LoginInfo.class);
				}
				// what 0x0 means a reply arrived. The handler still checks loginInfo for null.
				mHandler.sendEmptyMessage(0x0);
			}

			@Override
			public void onFailure(Request failedRequest, IOException e) {
				mHandler.sendEmptyMessage(0x1);
			}
		});
	}

	/**
	 * Created by a field initializer on the main thread, so its messages are handled there and may
	 * touch views and start activities.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BufferCircleDialog.dialogcancel();
			// A failed call, and a reply that left loginInfo null, both end in the same network
			// message.
			if (msg.what == 0x1 || loginInfo == null) {
				showToast(mContext, "登录失败，请检查网络", Toast.LENGTH_SHORT);
				return;
			}
			if (!loginInfo.success) {
				showToast(mContext, loginInfo.msg, Toast.LENGTH_SHORT);
				return;
			}
			RowsInfo info = loginInfo.rows;
			// commit writes synchronously, so these values are stored before the next screen
			// starts.
			sharedPreferences.edit()
					.putString("token", info.token)
					.putString("lg_passwd", passwd)
					.putString("id", info.id)
					.putString("phone", info.phone)
					.putString("businessStoreId", info.businessStoreId)
					.putString("integralScale", info.integralScale)
					.putString("recharge", info.recharge)
					.putString("companyTel", info.companyTel)
					.commit();
			MyApplication.token = info.token;
			// 按店铺状态进入：未申请去签约，审核中去等待审核，未通过带着原因重填资料，已通过进首页
			Intent intent = new Intent(mContext, MainActivity.class);
			// Any storeStatus other than the three listed, including null, keeps MainActivity as
			// the target.
			if ("none".equals(info.storeStatus)) {
				intent.setClass(mContext, ApplyAllianceActivity.class);
			} else if ("review".equals(info.storeStatus)) {
				intent.setClass(mContext, WaitReviewActivity.class);
			} else if ("refused".equals(info.storeStatus)) {
				intent.setClass(mContext, FillStoreInfoActivity.class);
				intent.putExtra("feedBack", info.feedBack);
			}
			startActivity(intent);
			// Finishing removes the login screen from the back stack, so Back from the next screen
			// does not return here.
			finish();
		}
	};
}
