/*
 * Requests an SMS code for a phone number and turns the button into a 60-second countdown. The
 * button is disabled and greyed out before the request is sent. MyCount shows the remaining
 * seconds on each tick and restores the button when it finishes. A network failure cancels the
 * countdown and restores the button at once.
 */
package com.AlvaTix.UKeBao.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 注册、找回密码共用：获取短信验证码并让按钮倒计时
 */
public class LoginUtil {

	private Context mContext;
	/**
	 * Replaced on every request. The failure handler cancels whichever countdown was started last.
	 */
	private MyCount countDown;

	public LoginUtil(Context context) {
		mContext = context;
	}

	/**
	 * 获取验证码
	 * @param url              获取验证码的链接
	 * @param sendSecurityCode 验证码按钮
	 * @param phoneInput       手机号输入框
	 */
	public void getSecurityCode(String url, final Button sendSecurityCode, EditText phoneInput) {
		sendSecurityCode.setBackgroundResource(R.drawable.bg_send_security_code_clicked);
		sendSecurityCode.setEnabled(false);
		sendSecurityCode.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
		// Runs 60000 ms with a tick every 1000 ms; the button stays disabled until onFinish.
		countDown = new MyCount(60000, 1000, sendSecurityCode);
		countDown.start();
		RequestParams securityParams = new RequestParams();
		securityParams.put("phone", phoneInput.getText().toString().trim());
		// Sent without a token, because posts adds none.
		AsyncHttp.posts(url, securityParams, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// On success the countdown keeps running, so the button stays locked for the full
				// minute whatever message the server returns.
				super.onSuccess(statusCode, headers, response);
				Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// cancel alone would leave the button disabled with its countdown text; calling
				// onFinish directly re-enables it immediately.
				countDown.cancel();
				countDown.onFinish();
				Toast.makeText(mContext, "发送失败！请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Inner class so that it can use the outer mContext for colours.
	 */
	class MyCount extends CountDownTimer {
		public Button button;

		public MyCount(long millisInFuture, long countDownInterval, Button button) {
			super(millisInFuture, countDownInterval);
			this.button = button;
		}

		@Override
		public void onFinish() {
			button.setEnabled(true);
			button.setBackgroundResource(R.drawable.bg_send_security_code);
			button.setText("重新获取");
			button.setTextColor(mContext.getResources().getColor(R.color.white));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds are rounded down: 59500 ms shows (59).
			button.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")");
		}
	}
}
