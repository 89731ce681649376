/*
 * Lets the merchant enter an amount and posts it to the balance-add endpoint to turn cash into
 * points. The confirm button leads to integralAdd, which disables the button and shows a progress
 * dialog that cannot be cancelled until a callback runs. Both callbacks close the dialog and
 * re-enable the button. Only a reply whose success flag is true sends the successBack broadcast
 * and closes the screen.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * 积分充值：用现金账户余额按充值比例（recharge）充值积分，
 * 成功后发出 successBack 广播（侧边菜单刷新账户数据）并关闭本界面
 */
public class IntegralAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept so the anonymous response handler can show toasts against this activity.
	 */
	private Context mContext;

	private TextView titleBarName;

	private ImageButton backImageButton;

	private EditText et_integral_add_money;// 充值金额（元）

	private Button btn_confirm_integral_add;

	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		setContentView(R.layout.activity_integral_add);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		et_integral_add_money = (EditText) findViewById(R.id.et_integral_add_money);
		btn_confirm_integral_add = (Button) findViewById(R.id.btn_confirm_integral_add);
	}

	@Override
	public void initData() {
		titleBarName.setText("积分充值");
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		btn_confirm_integral_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;
		case R.id.btn_confirm_integral_add:
			integralAdd();
			break;
		default:
			break;
		}
	}

	/**
	 * 访问网络，用现金余额充值积分
	 */
	private void integralAdd() {
		// The amount is only trimmed and checked for emptiness. It is sent exactly as typed, with
		// no numeric check here.
		String money = et_integral_add_money.getText().toString().trim();
		if (TextUtils.isEmpty(money)) {
			showToast(mContext, "请输入充值金额", Toast.LENGTH_SHORT);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("money", money);
		// Disabling the button before the request stops a second tap from posting the same top-up
		// while the first is still in flight. Both callbacks turn it back on.
		btn_confirm_integral_add.setEnabled(false);
		BufferCircleDialog.show(mContext, "正在充值...", false, null);
		AsyncHttp.post(HttpConstant.BALANCE_ADD, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				BufferCircleDialog.dialogcancel();
				btn_confirm_integral_add.setEnabled(true);
				// The server's msg is shown whether or not success is true, so a refused top-up
				// still puts its reason on screen.
				showToast(mContext, response.optString("msg"), Toast.LENGTH_SHORT);
				if (response.optBoolean("success")) {
					// Any receiver registered for the successBack action reacts to this. The
					// action string must match the receiver's filter exactly.
					sendBroadcast(new Intent("successBack"));
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				BufferCircleDialog.dialogcancel();
				btn_confirm_integral_add.setEnabled(true);
				// Runs for network errors and for non-2xx replies alike. Any message in
				// errorResponse is not shown.
				showToast(mContext, "充值失败，请检查网络", Toast.LENGTH_SHORT);
			}
		});
	}
}
