/*
 * Builds the slide-out menu that shows a merchant's points balance, cash total, name, first store
 * image and discount. It fills these from stored login preferences and from a server request. The
 * request result is cached in businessInfo and handed to the cash-application screens. Clicks on
 * the rows are all routed through one onClick: they open record, apply or password screens, place
 * a phone call, or show a sign-out dialog. The confirm button in that dialog clears the stored
 * token and password and returns to the login screen. A broadcast receiver is registered when
 * views are bound and unregistered in onDestroy, and it refetches the business data when a
 * "successBack" action arrives.
 */
package com.AlvaTix.UKeBao.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.ApplyCashAccountActivity;
import com.AlvaTix.UKeBao.activity.ApplyCashActivity;
import com.AlvaTix.UKeBao.activity.CashRecordActivity;
import com.AlvaTix.UKeBao.activity.IntegralAddActivity;
import com.AlvaTix.UKeBao.activity.IntegralRecordActivity;
import com.AlvaTix.UKeBao.activity.LoginActivity;
import com.AlvaTix.UKeBao.activity.PasswordSettingActivity;
import com.AlvaTix.UKeBao.base.BaseFragment;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.listener.FinishMainListener;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.ImagLoadUtils;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.utils.ToastUtils;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Inflated once and then returned on every later inflateView call, so the views looked up in
	 * findViews stay bound to the same layout.
	 */
	private View contentView;
	private LinearLayout integral_account;
	private LinearLayout cash_account;
	private LinearLayout integral_add;
	private LinearLayout apply_cash;
	private LinearLayout apply_cash_account;
	private LinearLayout password_setting;
	private LinearLayout sell_telephone;
	private LinearLayout menber_discount;
	private TextView tv_integral_account_number;
	private TextView tv_menber_discount_number;
	private TextView tv_cash_account_number;
	private TextView service_telephone;
	private SharedPreferences sharePre;
	/**
	 * Parsed from the stored "id" preference, and stays 0 when that preference is empty.
	 */
	private int id;
	private final String TAG = "LeftMenuFragment";
	/**
	 * The service number with hyphens removed; it stays null when no companyTel is stored, and
	 * then the call button falls back to the displayed text.
	 */
	private String numberPhone;

	private AlertDialog exitDialog;
	private Button exitButton;
	private TextView phone_test;
	private ImageView iv_user_icon;
	private ImageButton imb_user;

	/**
	 * Stays null until the first successful fetch, and the apply screens receive whatever value it
	 * holds when they are opened.
	 */
	private BusinessInfo businessInfo;

	private Button confirmExitButton;

	private Button cancelExitButton;

	private TextView tv_user_name;

	private TextView tv_versionName;

	private TextView mainTitle;

	/**
	 * Only the one-argument constructor sets this, so a fragment built with the no-argument
	 * constructor has it null.
	 */
	private FinishMainListener listener;
	private ScrollView scrollView_leftMenu;

	@SuppressLint("ValidFragment")
	public LeftMenuFragment(FinishMainListener listener) {
		this.listener = listener;
	}

	public LeftMenuFragment() {

	}

	@Override
	public View inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_slidingmenu_left,
					container, false);
		}
		return contentView;
	}

	@Override
	public void findViews() {
		// The refresh receiver is registered on the host activity here and stays registered until
		// onDestroy.
		registerBoradcastReceiver();
		integral_account = (LinearLayout) contentView
				.findViewById(R.id.ll_integral_account);
		scrollView_leftMenu = (ScrollView) contentView
				.findViewById(R.id.scrollView_leftMenu);
		cash_account = (LinearLayout) contentView
				.findViewById(R.id.ll_cash_account);
		integral_add = (LinearLayout) contentView
				.findViewById(R.id.ll_integral_add);
		apply_cash = (LinearLayout) contentView
				.findViewById(R.id.ll_apply_cash);
		apply_cash_account = (LinearLayout) contentView
				.findViewById(R.id.ll_apply_cash_account);
		password_setting = (LinearLayout) contentView
				.findViewById(R.id.ll_password_setting);
		phone_test = (TextView) contentView
				.findViewById(R.id.tv_phone_test_number);
		service_telephone = (TextView) contentView
				.findViewById(R.id.tv_service_telephone_number);

		menber_discount = (LinearLayout) contentView
				.findViewById(R.id.ll_menber_discount);
		tv_menber_discount_number = (TextView) contentView
				.findViewById(R.id.tv_menber_discount_number);
		tv_integral_account_number = (TextView) contentView
				.findViewById(R.id.tv_integral_account_number);
		tv_cash_account_number = (TextView) contentView
				.findViewById(R.id.tv_cash_account_number);
		iv_user_icon = (ImageView) contentView.findViewById(R.id.iv_user_icon);
		tv_user_name = (TextView) contentView.findViewById(R.id.tv_user_name);
		tv_versionName = (TextView) contentView
				.findViewById(R.id.tv_versionName);
		exitButton = (Button) contentView.findViewById(R.id.btn_exit_user);
		sell_telephone = (LinearLayout) contentView
				.findViewById(R.id.ll_service_telephone);
		// Resets the menu so it starts scrolled to the top each time the views are bound.
		scrollView_leftMenu.smoothScrollTo(0, 0);

	}

	@Override
	public void initData() {

		// Assumes findViews has already assigned phone_test, tv_versionName and the other views,
		// or the setText calls below throw NullPointerException.
		sharePre = getActivity().getSharedPreferences("user_login", Context.MODE_PRIVATE);

		phone_test.setText(sharePre.getString("phone", ""));
		String idStr = sharePre.getString("id", "");
		String servicePhoneNumber = sharePre.getString("companyTel", "");//服务电话
		// Falls back to "1.0.0" when no version has been stored.
		String versonName = sharePre.getString("versonName", "1.0.0");
		tv_versionName.setText("优客宝:" + versonName);
		if (!TextUtils.isEmpty(idStr)) {
			// The empty case is guarded, but a stored id that is not numeric makes
			// Integer.parseInt throw NumberFormatException.
			id = Integer.parseInt(idStr);
		}
		if (!TextUtils.isEmpty(servicePhoneNumber)) {
			service_telephone.setText(servicePhoneNumber);
			// For example, "400-123-4567" becomes "4001234567", which is the form used in the tel:
			// URI.
			numberPhone = servicePhoneNumber.replace("-", "");
		}

		// This scale-based label is only provisional: a successful getBusinessInfo response
		// replaces it with the discount text.
		tv_menber_discount_number.setText("会员消费100元送"
				+ sharePre.getString("integralScale", "") + "积分");
		// The request is asynchronous, so the balance, name and image views stay unfilled until
		// its callback runs.
		getBusinessInfo();

	}

	public void setVersionNumber(String versionNumber) {

	}

	@Override
	public void setListeners() {
		integral_account.setOnClickListener(this);
		cash_account.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		integral_add.setOnClickListener(this);
		apply_cash.setOnClickListener(this);
		apply_cash_account.setOnClickListener(this);
		password_setting.setOnClickListener(this);
		sell_telephone.setOnClickListener(this);
	}

	@Override
	public void initViews() {

	}

	/**
	 * Posts with no parameters and writes the response's "rows" string into the service phone
	 * view, or an empty string when "rows" is absent; it leaves numberPhone unchanged.
	 */
	private void getCostomerService() {
		AsyncHttp.post("https://www.merchant.example/company!getCustomerService.do", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				String rows = response.optString("rows", "");
				Log.i(TAG, response.toString());

				service_telephone.setText(rows);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Menu rows and the exit dialog's buttons share this listener, and the view id decides
		// which action runs.
		switch (v.getId()) {
		case R.id.btn_confirm_exit:
			// These two button ids exist only in the dialog built by showExitUserDialog, which
			// assigns exitDialog before wiring the buttons, so it is set here.
			exitDialog.dismiss();
			loginOut();
			break;
		case R.id.btn_cancel_exit:
			exitDialog.dismiss();
			break;
		case R.id.ll_cash_account:
			openCashRecode();
			break;
		case R.id.ll_integral_account:
			openIntegralRecode();
			break;
		case R.id.ll_integral_add:
			openIntegralAdd();
			break;
		case R.id.ll_apply_cash:
			openApplyCash();
			break;
		case R.id.ll_apply_cash_account:
			openApplyCashAccount();
			break;
		case R.id.ll_password_setting:
			openPasswordSetting();
			break;
		case R.id.ll_service_telephone:
			// Used only when numberPhone is null, that is, when no companyTel preference was
			// stored.
			telephone = service_telephone.getText().toString().trim();
			// ACTION_CALL dials directly rather than opening the dialer, which Android allows only
			// when the app holds the CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (numberPhone != null ? numberPhone : telephone)));
			startActivity(callIntent);
			break;
		case R.id.btn_exit_user:
			showExitUserDialog();
			break;

		default:
			break;
		}
	}

	private String telephone;

	/**
	 * Builds a new dialog each time it is called, and its confirm and cancel buttons report back
	 * to this fragment's onClick.
	 */
	private void showExitUserDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View dialogContentView = View.inflate(mContext,
				R.layout.dialog_exit_user, null);

		confirmExitButton = (Button) dialogContentView
				.findViewById(R.id.btn_confirm_exit);
		cancelExitButton = (Button) dialogContentView
				.findViewById(R.id.btn_cancel_exit);

		confirmExitButton.setOnClickListener(LeftMenuFragment.this);
		cancelExitButton.setOnClickListener(LeftMenuFragment.this);

		exitDialog = builder.create();
		// The custom layout is set on the window after show(), so it replaces the builder's
		// default dialog content.
		exitDialog.show();
		Window dialogWindow = exitDialog.getWindow();
		dialogWindow.setContentView(dialogContentView);
		WindowManager windowManager = mContext.getWindowManager();
		Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// On a 1080x1920 display this gives a height of 480 and a width of 864 pixels.
		lp.height = (int) (display.getHeight() * 0.25); // 高度设置为屏幕的0.25
		lp.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Shows the progress dialog first, but contacts the server only when a non-empty token is
	 * stored.
	 */
	private void loginOut() {

		BufferCircleDialog.show(mContext, "正在注销...", true, null);
		TimeCount timeCount = new TimeCount(7000, 1000);
		timeCount.start();
		if (!sharePre.getString("token", "").equals("")) {
			RequestParams registerParams = new RequestParams();
			AsyncHttp.post("https://www.merchant.example/login!appLoginOut.do", registerParams, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								org.json.JSONObject response) {
							BufferCircleDialog.dialogcancel();
							boolean success = false;
							// If "msg" or "success" is missing, the JSONException is caught and
							// success stays false.
							try {
								String msg = response.getString("msg");
								success = response.getBoolean("success");
								Log.i(TAG, msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								// Both branches clear lg_passwd and token, open LoginActivity and
								// finish the host activity, so the user is signed out locally
								// whatever success or status says.
								if (success || response.has("status") && response.getString("status").equals("10")) {
									// commit() writes each preference change synchronously before
									// the login screen starts.
									sharePre.edit().putString("lg_passwd", "").commit();
									sharePre.edit().putString("token", "").commit();
									Intent intent = new Intent(mContext, LoginActivity.class);
									startActivity(intent);
									mContext.finish();
								} else {

									sharePre.edit().putString("lg_passwd", "").commit();
									sharePre.edit().putString("token", "").commit();
									Intent intent = new Intent(mContext, LoginActivity.class);
									startActivity(intent);
									mContext.finish();

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							Log.i(TAG, response.toString());
							super.onSuccess(statusCode, headers, response);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable,
								org.json.JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							// A failed request still performs the same local sign-out, so an
							// unreachable server does not keep the user logged in.
							BufferCircleDialog.dialogcancel();

							sharePre.edit().putString("lg_passwd", "").commit();
							sharePre.edit().putString("token", "").commit();
							Intent intent = new Intent(mContext, LoginActivity.class);
							startActivity(intent);
							mContext.finish();

						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Runs after either outcome, so the progress dialog is dismissed
							// however the request ends.
							BufferCircleDialog.dialogcancel();
						}

					});
		}
	}

	private void openCashRecode() {
		Intent intent = new Intent(mContext, CashRecordActivity.class);
		startActivity(intent);

	}

	private void openIntegralRecode() {
		Intent intent = new Intent(mContext, IntegralRecordActivity.class);
		startActivity(intent);

	}

	private void openIntegralAdd() {
		Intent integralAddIntent = new Intent(mContext, IntegralAddActivity.class);
		startActivity(integralAddIntent);

	}

	private void openPasswordSetting() {

		Intent intent = new Intent(mContext, PasswordSettingActivity.class);
		// Started for a result with request code 1, unlike the other menu screens.
		startActivityForResult(intent, 1);

	}

	private void openApplyCashAccount() {
		Intent intent = new Intent(mContext, ApplyCashAccountActivity.class);
		// Passes the cached businessInfo as an extra, which is null if the fetch has not yet
		// succeeded.
		intent.putExtra("businessInfo", businessInfo);
		startActivity(intent);
	}

	private void openApplyCash() {
		Intent intent = new Intent(mContext, ApplyCashActivity.class);
		intent.putExtra("businessInfo", businessInfo);
		startActivity(intent);

	}

	private void toast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fetches the merchant record and, on status "0", parses "rows" with fastjson into
	 * businessInfo and fills the balance, name, image and discount views.
	 */
	private void getBusinessInfo() {
		RequestParams parmas = new RequestParams();
		AsyncHttp.post("https://www.merchant.example/businessStore!getById.do", parmas, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);

						// optString returns an empty string when there is no status, so any status
						// other than "0" skips the view updates, but the response is still logged.
						if (response.optString("status").equals("0")) {
							try {
								// Throws JSONException when "rows" is missing or is not an object;
								// that is caught and the views keep their previous text.
								JSONObject obj = response.getJSONObject("rows");
								businessInfo = JSON.parseObject(obj.toString(), BusinessInfo.class);
								tv_integral_account_number.setText(businessInfo.integral + "");
								// The cash row shows cash combined with freezeCash, not cash
								// alone.
								tv_cash_account_number.setText((businessInfo.cash + businessInfo.freezeCash) + "");
								tv_user_name.setText(businessInfo.businessName);
								// Only the first store image is shown, and only when the list is
								// present and non-empty.
								if (businessInfo.businessStoreImages != null && businessInfo.businessStoreImages.size() > 0) {
									ImagLoadUtils.setImage(businessInfo.businessStoreImages.get(0), iv_user_icon);
								}
								tv_menber_discount_number.setText(businessInfo.businessDiscount + "折");

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						Log.i(TAG, response.toString());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable,
							org.json.JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// getActivity() must still be attached here for the toast to have a
						// context.
						ToastUtils.ToastShowShort(getActivity(), "数据加载失败，请检查网络");

					}
				});
	}

	/**
	 * Issues the same request as getBusinessInfo, but leaves the discount label untouched, so only
	 * the balances, name and image are refreshed.
	 */
	public void reflishData() {
		RequestParams parmas = new RequestParams();
		AsyncHttp.post("https://www.merchant.example/businessStore!getById.do", parmas, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);

						if (response.optString("status").equals("0")) {
							try {
								JSONObject obj = response.getJSONObject("rows");
								businessInfo = JSON.parseObject(obj.toString(), BusinessInfo.class);
								tv_integral_account_number.setText(businessInfo.integral + "");
								tv_cash_account_number.setText((businessInfo.cash + businessInfo.freezeCash) + "");
								tv_user_name.setText(businessInfo.businessName);
								if (businessInfo.businessStoreImages != null && businessInfo.businessStoreImages.size() > 0) {
									ImagLoadUtils.setImage(businessInfo.businessStoreImages.get(0), iv_user_icon);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						Log.i(TAG, response.toString());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable,
							org.json.JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						ToastUtils.ToastShowShort(getActivity(), "请求数据失败请加载网络");

					}
				});
	}

	/**
	 * This must match the action string used by whatever sends the broadcast, or the refresh never
	 * fires.
	 */
	private final String ACTION_NAME = "successBack";
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A matching action triggers a full refetch, including the discount label, so the
			// balances reflect the change just made elsewhere.
			if (intent.getAction().equals(ACTION_NAME)) {
				getBusinessInfo();
			}
		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_NAME);
		// 注册广播
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration done in findViews, and relies on the fragment still being
		// attached so that getActivity() is non-null.
		getActivity().unregisterReceiver(mBroadcastReceiver);
	}
}
