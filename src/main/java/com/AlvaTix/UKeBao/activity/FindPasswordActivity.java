/*
 * Lets a user reset a forgotten password by phone number in two network steps. The send button
 * first posts the trimmed number to a lookup endpoint and, depending on the reply's success flag,
 * either shows a toast or hands off to LoginUtil to request an SMS code. The complete button
 * checks the code and both password fields locally, then posts code, phone and new password. When
 * the server reports success it opens LoginActivity and closes this screen. A loading dialog
 * covers each request and is dismissed in both the success and failure callbacks.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.LoginUtil;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backImageButton;
	private TextView titleBarName;
	/**
	 * Private "user_login" preferences, opened before the views exist so initData can read the
	 * last used account from key "lg_account".
	 */
	private SharedPreferences sp;
	private EditText accountName, securityCodeInput, newPassword,
			confirmNewPassword;
	private Button sendSecurityCode, completeFindPassword;
	private Context mContext;
	/**
	 * Created in initData and used only when the lookup reply says to go on and send an SMS code.
	 */
	private LoginUtil loginUtil;
	private final String TAG = "FindPasswordActivity";

	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		setContentView(R.layout.activity_find_password);
		sp = getSharedPreferences("user_login", MODE_PRIVATE);

	}

	@Override
	public void findViews() {
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		accountName = (EditText) findViewById(R.id.et_account_input);
		securityCodeInput = (EditText) findViewById(R.id.et_security_code_input);
		newPassword = (EditText) findViewById(R.id.et_new_password_input);
		confirmNewPassword = (EditText) findViewById(R.id.et_confirm_password_input);
		sendSecurityCode = (Button) findViewById(R.id.btn_send_security_code);
		completeFindPassword = (Button) findViewById(R.id.btn_complete_find_password);

	}

	@Override
	public void initData() {
		// Must run after dealLogicBeforeFindView and findViews, since it uses mContext, sp and the
		// view fields those two fill.
		loginUtil=new LoginUtil(mContext);
		titleBarName.setText("找回密码");
		String sp_name = sp.getString("lg_account", "");
		// An empty or missing stored account leaves the field as laid out.
		if (!TextUtils.isEmpty(sp_name)) {
			accountName.setText(sp_name);
		}

	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		sendSecurityCode.setOnClickListener(this);
		completeFindPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btn_send_security_code:
			String account = accountName.getText().toString().trim();
			// The number is trimmed first, so input of only spaces counts as empty and no request
			// is sent.
			if(TextUtils.isEmpty(account)){
				toast("请输入手机号码");
			}else {
				phoneIsExit(account);//检测是否存在
			}
			
			break;
		case R.id.btn_complete_find_password:
			Log.d(TAG,"完成");
			changePassword();
			
			break;

		default:
			break;
		}
	}
	
	
private void phoneIsExit(String account){
		
		
		RequestParams params =new RequestParams();
		params.put("phone",account);
		BufferCircleDialog.show(mContext, "正在获取数据", true, null);
		AsyncHttp.posts("https://www.backend.example/businessStoreAdmin!phoneIsExist.do", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				BufferCircleDialog.dialogcancel();
				try {
					boolean success=response.getBoolean("success");
					response.getString("msg");
					// A true success flag ends here with a toast saying the account does not
					// exist. Only false goes on to request the code.
					if(success){//true
						toast("账号不存在，请先注册");
						
					}else {//false
						
						// LoginUtil receives the send button and the account field along with the
						// SMS endpoint.
						loginUtil.getSecurityCode("https://www.backend.example/businessStoreAdmin!getBackPwdSmsSecurityCode.do",
								sendSecurityCode,accountName);
						
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				// On a network or HTTP failure the dialog is dismissed and a toast is shown. No
				// code is requested.
				BufferCircleDialog.dialogcancel();
				toast("获取失败，请检查网络");
			}
			
		});
		
		
		
	}

	private void changePassword(){
		String url="https://www.backend.example/businessStoreAdmin!getBackPwd.do";
		String securityCode_text=securityCodeInput.getText().toString().trim();
		String accountName_text=accountName.getText().toString().trim();
		String newPassword_text=newPassword.getText().toString().trim();
		String confirmNewPassword_text=confirmNewPassword.getText().toString().trim();
		// The checks run in order and only the first failing one is toasted. For example, new
		// "abc123" with confirm "abc124" passes both length checks (at least 6 trimmed characters)
		// and stops at the mismatch message.
		if(securityCode_text.equals("")){//验证码为空
			toast("请输入验证码!");
	
		}else if(accountName_text.equals("")){//账号为空
			toast("请输入电话号码！");
		}else if (newPassword_text.equals("")) {
			toast("请输入新密码！");
		}
		else if(newPassword_text.length()<6){
			toast("密码最少6位数");
		}
		else if(confirmNewPassword_text.equals("")){
			toast("请输入密码！");
		}
		else if(confirmNewPassword_text.length()<6){
			toast("密码最少6位数");
		}else if (!newPassword_text.equals(confirmNewPassword_text)) {
			toast("两次密码输入不一致,请重新输入！");
		}else{
			BufferCircleDialog.show(mContext, "处理中...", false, null);
			RequestParams params=new RequestParams();
			params.put("smsSecurityCode",securityCode_text);
			params.put("phone",accountName_text);
			params.put("passwdNew",newPassword_text);
			// Only the new password is sent. The confirmation field is checked locally and never
			// posted.
			AsyncHttp.posts(url, params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							if (response != null) {
								try {
									String msg=response.getString("msg");
									boolean success=response.getBoolean("success");
									// Both branches toast the server's msg. Only success also
									// starts LoginActivity and finishes, so going back does not
									// return to this screen.
									if (!success) {
										toast(msg);
									}else {
										toast(msg);
										Intent intent=new Intent(mContext,LoginActivity.class);
										startActivity(intent);
										finish();
									}
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// Dismissed after parsing, even when a JSONException was caught or the
							// response is null.
							BufferCircleDialog.dialogcancel();
							if (response != null) {
								Log.i(TAG, response.toString());
							}
						}

						
						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							Log.i(TAG, statusCode+"");
							BufferCircleDialog.dialogcancel();
							// Without a JSON error body the generic network toast is shown.
							// Otherwise the server's msg is used.
							if (errorResponse==null) {
								toast("修改失败！请检查网络");
							}else {
								try {
									String msg=errorResponse.getString("msg");
									
									toast(msg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								 Log.i(TAG, errorResponse.toString());
							}
							
						}
						
						@Override
						public void onFinish() {
							super.onFinish();
							
						}
						
			
					});	
			
		}
			
		
	}
	private void toast(String info){
		Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
	}

}
