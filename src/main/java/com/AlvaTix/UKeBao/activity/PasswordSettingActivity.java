/*
 * Runs a change-password screen that checks the old, new and repeated passwords locally, then
 * posts them to the server and reacts to its JSON reply. dealLogicBeforeFindView sets the layout
 * and opens the "user_login" preferences, and it has to run before findViews, which looks up
 * widgets in that layout. setListeners sends back and submit clicks to onClick, which calls
 * passwordSetting. A loading dialog stays up while the request runs and is closed by both the
 * success and the failure callback.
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
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordSettingActivity extends BaseActivity implements
		View.OnClickListener {

	private final String TAG = "PasswordSettingActivity";
	private Context mContext;
	
	private ImageButton backImageButton;
	private TextView titleBarName;

	private EditText accountName;
	private EditText newPassword;
	private EditText confirmNewPassword;
	private Button completeSettingPassword;
	private EditText newPasswordInput,oldPasswdInput;
	
	/**
	 * Holds the "user_login" preferences; a successful change blanks the "lg_passwd" entry in it.
	 */
	private SharedPreferences sp;
	
	
	@Override
	public void dealLogicBeforeFindView() {
		// The layout must be set here, since findViews resolves every widget from it.
		mContext = this;
		setContentView(R.layout.activity_password_setting);
		sp = this.getSharedPreferences("user_login", MODE_PRIVATE);
	}
	@Override
	public void findViews() {
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		oldPasswdInput = (EditText) findViewById(R.id.et_old_passwdInput);
		newPasswordInput = (EditText) findViewById(R.id.et_new_passwdInput);
		confirmNewPassword = (EditText) findViewById(R.id.et_confirm_passwdInput);
		completeSettingPassword = (Button) findViewById(R.id.btn_complete_setting_password);
	}
	@Override
	public void initData() {
		titleBarName.setText("修改密码");
	}
	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		completeSettingPassword.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btn_complete_setting_password:
			Log.d(TAG, "完成修改");
			passwordSetting();
			break;
		default:
			break;
		}
	}
	/**
	 * Stops at the first failing check and shows a toast. Empty-field failures keep what was
	 * typed, while equality and length failures clear all three fields. Example: old "abc123", new
	 * "abc12" passes the equality check but fails the length check (5 < 6), so the fields are
	 * cleared and nothing is sent.
	 */
	private void passwordSetting() {
    	String oldPasswd = oldPasswdInput.getText()
				.toString().trim();
		String newPasswd = newPasswordInput.getText()
				.toString().trim();
		String againPasswd = confirmNewPassword.getText()
				.toString().trim();
		if (TextUtils.isEmpty(oldPasswd)) {// 密码
			
			showToast(mContext, "请输入密码", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(newPasswd)) {
			
			showToast(mContext, "请输入新密码", Toast.LENGTH_SHORT);
		} else if (oldPasswd.equals(newPasswd)) {
			
			showToast(mContext, "新密码和旧密码相同，请重新输入", Toast.LENGTH_SHORT);
			newPasswordInput.setText("");
			confirmNewPassword.setText("");
			oldPasswdInput.setText("");
			} else if (newPasswd.length() < 6) {
			
			showToast(mContext, "密码至少6位", Toast.LENGTH_SHORT);
			newPasswordInput.setText("");
			confirmNewPassword.setText("");
			oldPasswdInput.setText("");
			} else if (TextUtils.isEmpty(againPasswd)){
			
			showToast(mContext, "请输入新密码", Toast.LENGTH_SHORT);
			} else if (againPasswd.length() < 6) {
			showToast(mContext, "密码至少6位", Toast.LENGTH_SHORT);
			newPasswordInput.setText("");
			confirmNewPassword.setText("");
			oldPasswdInput.setText("");
	} else if (!newPasswd.equals(againPasswd)) {
		
		showToast(mContext, "两次输入密码不一致",Toast.LENGTH_SHORT);
		newPasswordInput.setText("");
		confirmNewPassword.setText("");
		oldPasswdInput.setText("");
	} else {
		
		// The request is sent only when every check passes; the repeat value is sent alongside the
		// new one.
		RequestParams params = new RequestParams();
		params.put("passwdOld",oldPasswd);
		params.put("passwdNew",newPasswd);
		params.put("passwdAgain",againPasswd);
			
			String urlString="https://www.shop.example/businessStoreAdmin!updatePwd.do";
			BufferCircleDialog.show(mContext, "正在加载...", true, null);
		AsyncHttp.post(urlString, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					BufferCircleDialog.dialogcancel();
					// These defaults stand if parsing fails. A missing "msg" throws before
					// "success" is read, so success stays false, the toast is empty and the fields
					// are cleared.
					String msg = "";
					String status = "";
					boolean success = false;
					try {
						msg = response.getString("msg");
						status = response.getString("status");
						success = response.getBoolean("success");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					showToast(mContext, msg, Toast.LENGTH_SHORT);

					if (success) {
						// Forget the saved password, close the main screen and log in again
						sp.edit().putString("lg_passwd", "").commit();
						Intent finishMainIntent = new Intent();
						// Only receivers registered for this exact action string react to it.
						finishMainIntent.setAction("FINISH_MAIN");
						sendBroadcast(finishMainIntent);
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivity(intent);
						finish();
					}else {
						newPasswordInput.setText("");
						confirmNewPassword.setText("");
						oldPasswdInput.setText("");
					}

				}

				// A transport or HTTP failure only closes the dialog: no toast appears and the
				// typed fields are kept.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable,
							errorResponse);
					BufferCircleDialog.dialogcancel();
				}
			});
		}
	}
}
