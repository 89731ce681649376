/*
 * Lets a user pick how to pay for a red packet whose details came from the previous screen, checks
 * the chosen balance, and then posts the order to the server. At startup it fetches the store's
 * cash and points balances; the confirm button checks those balances against the packet's points
 * cost and opens a dialog with a coin image. Tapping the coin spins it and then calls
 * sendDataToWeb. The server's reply builds mainIntent, which is started at once for points or
 * cash, or after an Alipay result or a WeChat callback. canClickFlag is shared across these steps
 * so that only one send runs at a time.
 */
package com.AlvaTix.UKeBao.lan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.activity.MainActivity;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.base.MyApplication;
import com.AlvaTix.UKeBao.bean.BusinessInfo;
import com.AlvaTix.UKeBao.bean.LanBean;
import com.AlvaTix.UKeBao.utils.AsyncHttp;
import com.AlvaTix.UKeBao.utils.TimeCount;
import com.AlvaTix.UKeBao.utils.ToastUtils;
import com.AlvaTix.UKeBao.view.BufferCircleDialog;
import com.AlvaTix.UKeBao.view.CircleImageView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeFromRedPacket extends BaseActivity implements
		View.OnClickListener {
	private ImageButton imageLeft_titil_all;
	private RadioButton buttonCatsh, buttonScore, buttonWeixin, buttonZhifubao;
	private TextView balanceCatsh_textView, balanceScore_textView, certain;
	// 积分支付的总框
	private TextView integralQuota_textView;
	// 需要积分数量
	private double integralQuota;

	// 从发布页面传出的题目
	private String context;
	// 红包数量
	private int count;
	// 当前支付 是微信支付宝还是积分
	// 0为积分，1为支付宝；2为微信支付，3为已用余额
	private short payType = 0;
	// 图片
	private String image;
	// 前一页传来的红包数据
	private LanBean bean;
	private CircleImageView senRedPacket_toast_reddialog;
	private ImageView finish_red;
	// 商家请求回来的类
	protected BusinessInfo businessInfo;
	// 微信支付
	private IWXAPI api;
	// 支付宝的参数
	// 签名类型
	private String sign_type;
	/**
	 * partner through sign are overwritten from the server's payResult object on every Alipay
	 * order, then read by getOrderInfo and alipay; sign is replaced by its URL-encoded form before
	 * use.
	 */
	private String partner;
	// 商户编号
	private String seller_id;
	// 商户订单号
	private String out_trade_no;
	private String subject;
	private String body;
	private String total_fee;
	private String notify_url;
	private String service;
	private String payment_type;
	private String _input_charset;
	private String sign;
	/**
	 * Built only in sendDataToWeb's success branch; it is started directly, from mHandler after
	 * Alipay success, or from onNewIntent after WeChat.
	 */
	protected Intent mainIntent;

	// 标记是否已发送数据给服务器
	private boolean sendToWebFlag = false;
	// 上下文
	private Context mContext;
	// 日志Tag
	private final String TAG = "PayTypeFromRedPacket";
	// 支付宝支付全局变量
	public static final String PARTNER = "";
	public static final String SELLER = "";
	public static final String RSA_PRIVATE = "";
	public static final String RSA_PUBLIC = "";
	/**
	 * The what code that alipay's worker thread puts on its result message, so that mHandler can
	 * pick it out.
	 */
	private static final int SDK_PAY_FLAG = 1;

	// 防止点击两次生成红包按钮造成数据发送错误
	private boolean canClickFlag = true;
	// 积分余额
	private double banalanceScore = -0.00;
	// 现金余额
	private double banalanceMoney = -0.00;
	// 经纬度
	private double curryentLatitude;
	private double currryentLongtitude;
	// 距离
	private double distance;
	/**
	 * Holds the latest dialog from toastRedPacket; each confirm tap replaces it, and the close
	 * button and the server reply act on whichever one is current.
	 */
	private Dialog dialog;

	// 用户登录信息
	private SharedPreferences sharedPreferences;

	/**
	 * Runs on the main thread so that the Alipay result, produced on a background thread in
	 * alipay, can show toasts and start activities.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// msg.obj is the raw string returned by PayTask.pay; PayResult splits it into a
				// status and a result.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				@SuppressWarnings("unused")
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				Log.i(TAG, "resultStatus:" + resultStatus);
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
					Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
					// Goes on to the screen prepared by sendDataToWeb; mainIntent is always set
					// before alipay is called.
					startActivity(mainIntent);
				} else {
					// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6001")) {
						// 该笔订单因为用户中途取消支付操作导致支付失败
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * mContext is assigned first because the handler, the HTTP callbacks and the Alipay thread all
	 * use it instead of this.
	 */
	@Override
	public void dealLogicBeforeFindView() {
		// 获取上下文
		mContext = this;
		setFullScreen(false);
		setContentView(R.layout.activitypaytype_fromredpacket);
	}

	/**
	 * Every view found here is later used from onClick or initData, so findViews must run before
	 * both.
	 */
	@Override
	public void findViews() {
		// 找到单选按钮
		buttonCatsh = (RadioButton) findViewById(R.id.buttonCatsh_payTypeFromRedPacket);
		buttonScore = (RadioButton) findViewById(R.id.buttonScore_payTypeFromRedPacket);
		buttonWeixin = (RadioButton) findViewById(R.id.buttonWeixin_payTypeFromRedPacket);
		buttonZhifubao = (RadioButton) findViewById(R.id.buttonZhifubao__payTypeFromRedPacket);
		// 找到红包需要花费的积分数量
		integralQuota_textView = (TextView) findViewById(R.id.integralQuota_payTypeFromRedPacket);
		// 找到账户余额textView
		balanceCatsh_textView = (TextView) findViewById(R.id.balanceCatsh_payTypeFromRedPacket);
		balanceScore_textView = (TextView) findViewById(R.id.balanceScore_payTypeFromRedPacket);
		// 发送红包按钮
		certain = (TextView) findViewById(R.id.certain_payTypeFromRedPacket);
		// 返回按钮
		imageLeft_titil_all = (ImageButton) findViewById(R.id.imageLeft_titil_all);
	}

	/**
	 * The "user_login" preferences are read again in onClick for the stored "recharge" ratio. The
	 * balance request starts here and finishes later, so the balances stay at their initial -0.00
	 * until it answers.
	 */
	@Override
	public void initData() {
		sharedPreferences = this.getSharedPreferences("user_login",
				MODE_PRIVATE);
		// 获取个人账户余额
		getBusinessInfo();
		// 获取页面传过来的前一页东西

		Intent intent = getIntent();
		bean = intent.getParcelableExtra("lanbean");
		// If an extra is absent, the field's current value (0.0 at this point) is kept as the
		// default.
		curryentLatitude = intent.getDoubleExtra("curryentLatitude",
				curryentLatitude);
		currryentLongtitude = intent.getDoubleExtra("currryentLongtitude",
				currryentLongtitude);
		distance = intent.getDoubleExtra("distance", distance);
		// Double.valueOf throws if the "integralQuota" extra is missing or not numeric.
		integralQuota = Double.valueOf(intent.getStringExtra("integralQuota"));
		// 设置擢升花费的积分数量
		integralQuota_textView.setText("需要支付 ： " + integralQuota + "积分");
		// "count" arrives as a string and is parsed; a missing or non-numeric value throws
		// NumberFormatException.
		count = Integer.parseInt(intent.getStringExtra("count"));
		// Concatenating with "" turns a missing extra into the four-letter text "null" rather than
		// a null reference.
		image = "" + intent.getStringExtra("image");
		context = intent.getStringExtra("context");

	}

	/**
	 * Asks the server for the store record with no parameters and copies its cash and integral
	 * values into both the labels and the numeric balance fields used by onClick's checks.
	 */
	private void getBusinessInfo() {
		RequestParams parmas = new RequestParams();
		AsyncHttp.post("https://www.shop.example/businessStore!getById.do", parmas, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Only a msg of exactly "success" is treated as valid; any other reply falls into
				// the zero-balance display below.
				if (response.optString("msg").equals("success")) {
					try {
						JSONObject obj = response.getJSONObject("rows");
						businessInfo = JSON.parseObject(obj.toString(),
								BusinessInfo.class);
						balanceCatsh_textView.setText("可用余额"
								+ businessInfo.getCash() + "元");
						// Stored so that the confirm check can convert cash into points using the
						// recharge ratio.
						banalanceMoney = businessInfo.getCash();
						balanceScore_textView.setText("可用余额"
								+ businessInfo.getIntegral() + "分");
						banalanceScore = businessInfo.getIntegral();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.ToastShowShort(getApplicationContext(),
							"获取金额失败，请检查网络");
					// Only the labels show zero; banalanceMoney and banalanceScore keep their
					// earlier values, so the checks in onClick still use those.
					balanceCatsh_textView.setText("可用余额0元");
					balanceScore_textView.setText("可用余额0分");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtils.ToastShowShort(getApplicationContext(),
						"获取金额失败，请检查网络");
				balanceCatsh_textView.setText("可用余额0元");
				balanceScore_textView.setText("可用余额0分");
			}
		});
	}

	/**
	 * Builds a fresh, untitled dialog centred on screen each time it is called and stores it in
	 * dialog for later dismissal.
	 */
	public void toastRedPacket() {
		dialog = new Dialog(PayTypeFromRedPacket.this);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		dialog.setContentView(R.layout.toast_redpacket);

		senRedPacket_toast_reddialog = (CircleImageView) dialog
				.findViewById(R.id.senRedPacket_toast_reddialog);
		finish_red = (ImageView) dialog.findViewById(R.id.finish_red);
		// Both dialog views share the activity's onClick, which tells them apart by view id.
		finish_red.setOnClickListener(this);
		senRedPacket_toast_reddialog.setOnClickListener(this);

		dialog.setCanceledOnTouchOutside(true);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// 高度设置为屏幕的0.6
		layoutParams.height = (int) (display.getHeight() * 0.6);
		// Example: on a 1080 by 1920 display, the dialog becomes 864 pixels wide and 1152 pixels
		// high.
		layoutParams.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(layoutParams);
		dialogWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.photo_red_fade));
		dialog.show();

	}

	/**
	 * Checking buttonScore here matches payType's initial value of 0, so the shown choice and the
	 * stored type agree before any tap.
	 */
	@Override
	public void setListeners() {

		// 返回按钮点击事件
		imageLeft_titil_all.setOnClickListener(this);
		buttonCatsh.setOnClickListener(this);
		buttonScore.setOnClickListener(this);
		buttonWeixin.setOnClickListener(this);
		buttonZhifubao.setOnClickListener(this);
		// 默认选择积分支付
		buttonScore.setChecked(true);
		// 发送红包按钮点击事件
		certain.setOnClickListener(this);
	}

	/**
	 * Radio taps only record payType; nothing is sent until the confirm button, the coin tap and
	 * the end of its animation have passed in that order.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonScore_payTypeFromRedPacket:
			payType = 0;
			break;
		case R.id.buttonCatsh_payTypeFromRedPacket:
			payType = 3;
			break;
		case R.id.buttonWeixin_payTypeFromRedPacket:
			payType = 2;
			break;
		case R.id.buttonZhifubao__payTypeFromRedPacket:
			payType = 1;
			break;
		// Points payment is checked against the points balance; cash payment is checked after
		// converting cash to points; Alipay and WeChat skip both checks.
		case R.id.certain_payTypeFromRedPacket:
			// 判断用户是否积分余额不足,是否选取积分支付
			if (payType == 0 && integralQuota > banalanceScore) {
				ToastUtils.ToastShowShort(getApplicationContext(),
						"账户积分不足，请充值或选取其他支付方式");
			} else {
				// Example: a recharge of "10" with 5.0 cash gives a score of 50, so a quota of 60
				// is refused and a quota of 40 passes. With the "-1" default the score is zero or
				// below, so any positive quota is refused.
				String recharge = sharedPreferences.getString("recharge", "-1");
				double rechargeRatio = Double.valueOf(recharge);
				double score = rechargeRatio * banalanceMoney;
				if (payType == 3 && integralQuota > score) {
					ToastUtils.ToastShowShort(getApplicationContext(),
							"账户现金不足，请充值或选取其他支付方式");
				}
				// 弹出发送红包对话框
				else {
					// Passing the checks only opens the dialog; the order is sent later, when the
					// coin image is tapped.
					toastRedPacket();
				}
			}
			break;
		case R.id.imageLeft_titil_all:
			finish();
			break;
		case R.id.finish_red:
			// Closes the dialog without sending anything, and canClickFlag is left unchanged.
			dialog.dismiss();
			break;
		case R.id.senRedPacket_toast_reddialog:
			// Spins the coin once around its vertical axis over 600 ms; each tap creates a new
			// animator.
			ObjectAnimator aniamtionRoyal = ObjectAnimator.ofFloat(
					senRedPacket_toast_reddialog, "rotationY", 0.0F, 360F)
					.setDuration(600);
			aniamtionRoyal.start();
			// Adding the listener after start still works, because onAnimationEnd is delivered
			// when the spin finishes.
			aniamtionRoyal.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// canClickFlag is false while a send is in flight, so taps during that time
					// only show a wait message.
					if (canClickFlag) {
						BufferCircleDialog.show(
								PayTypeFromRedPacket.this, "加载数据中", false,
								null);
						TimeCount timeCount = new TimeCount(7000, 1000);
						timeCount.start();
						canClickFlag = false;
						sendDataToWeb();
					} else {
						ToastUtils.ToastShowShort(getApplicationContext(),
								"正在生成红包请稍后");
					}
				}
			});
			break;
		}
	}

	/**
	 * Posts the packet data collected in initData together with the selected payType, then
	 * branches on the reply to finish the payment path that payType chose.
	 */
	private void sendDataToWeb() {
		// 创建异步请求对象
		RequestParams params = new RequestParams();

		// 设置请求参数
		params.put("count", count);
		params.put("integralQuota", integralQuota);
		params.put("distance", distance);
		params.put("image", image);
		params.put("context", context);
		params.put("latitude", curryentLatitude);
		params.put("longitude", currryentLongtitude);
		// The server receives the same code as the handler branches use: 0 points, 1 Alipay, 2
		// WeChat, 3 cash.
		params.put("payType", payType);

		AsyncHttp.post("https://www.shop.example/shopper/showmanship!sendBusinessStoreShowmanship.do", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// The flag and the loading circle are released before parsing, so a parse
						// failure still leaves the button usable.
						canClickFlag = true;
						BufferCircleDialog.dialogcancel();
						Log.i(TAG, "response:" + response.toString());
						try {
							JSONObject obj = response.getJSONObject("rows");
							String msg = response.getString("msg");
							String status = response.getString("status");
							// An empty rows object with status "1" means the server declined; its
							// msg is shown and the dialog is closed.
							if (obj.toString().equals("{}")
									&& "1".equals(status)) {
								ToastUtils.ToastShowShort(mContext, msg);
								if(dialog.isShowing()){
									dialog.cancel();
								}
							} else {
								// Each value is read as a string; a missing key throws
								// JSONException and jumps to the catch below.
								String context = response.getJSONObject("rows")
										.getString("context");
								String integralQuota = response.getJSONObject(
										"rows").getString("integralQuota");
								String image = response
										.getJSONObject("rows").getString(
												"image");
								String count = response
										.getJSONObject("rows").getString(
												"count");
								String BusinessStoreShowmanshipId = response
										.getJSONObject("rows")
										.getString("BusinessStoreShowmanshipId");
								// Carries both the server's values and this activity's own
								// coordinates and distance on to MainActivity.
								mainIntent = new Intent(
										PayTypeFromRedPacket.this,
										MainActivity.class);
								mainIntent.putExtra("typeAll", 10);
								mainIntent.putExtra("context", context);
								mainIntent.putExtra("curryentLatitude",
										PayTypeFromRedPacket.this.curryentLatitude);
								mainIntent.putExtra("currryentLongtitude",
										PayTypeFromRedPacket.this.currryentLongtitude);
								mainIntent.putExtra("distance", PayTypeFromRedPacket.this.distance);
								mainIntent.putExtra("count",
										Integer.parseInt(count));
								mainIntent.putExtra("id",
										BusinessStoreShowmanshipId);
								mainIntent.putExtra("context", context);
								mainIntent.putExtra("imageUrl", image);
								mainIntent.putExtra("integralQuota",
										integralQuota);
								// Alipay needs the signed order fields from rows.payResult; they
								// fill the order fields before alipay builds the request string.
								if (PayTypeFromRedPacket.this.payType == 1) {
									// 支付宝红包的数据处理
									JSONObject payResultObj = obj
											.getJSONObject("payResult");
									_input_charset = payResultObj
											.optString("_input_charset");
									notify_url = payResultObj
											.optString("notify_url");
									out_trade_no = payResultObj
											.optString("out_trade_no");
									partner = payResultObj
											.optString("partner");
									payment_type = payResultObj
											.optString("payment_type");
									seller_id = payResultObj
											.optString("seller_id");
									service = payResultObj.optString("service");
									sign = payResultObj.optString("sign");
									sign_type = payResultObj
											.optString("sign_type");
									subject = payResultObj
											.optString("subject");
									total_fee = payResultObj
											.optString("total_fee");
									body = payResultObj.optString("body");
									alipay();

								} else if (PayTypeFromRedPacket.this.payType == 2) {
									// 微信红包的保存处理
									PayReq req = new PayReq();
									JSONObject payResultObj = obj
											.getJSONObject("payResult");
									String appid = payResultObj
											.optString("appid");
									// The WeChat API object is created with the appid returned by
									// the server and registered with it before sendReq.
									api = WXAPIFactory.createWXAPI(mContext,
											appid);
									req.appId = appid;
									req.partnerId = payResultObj
											.optString("mch_id");
									req.nonceStr = payResultObj
											.optString("noncestr");
									req.packageValue = payResultObj
											.optString("packages");
									req.prepayId = payResultObj
											.optString("prepayid");
									req.sign = payResultObj
											.optString("sign");
									req.timeStamp = payResultObj
											.optString("timestamp");
									api.registerApp(appid);
									MyApplication.payTpye = 2;
									// This screen stays open after sendReq; the next step happens
									// only when onNewIntent receives wechat_pay set to true.
									api.sendReq(req);
								} else {
									// Points and cash need no third-party step, so the main screen
									// opens at once.
									startActivity(mainIntent);								}
							}
						} catch (JSONException e) {
							// If msg is "success" but the order fields are missing, a generic
							// failure text is shown instead of that word.
							e.printStackTrace();
							// A refusal says why; an answer without the order's fields is a failure too.
							String reason = response.optString("msg");
							ToastUtils.ToastShowShort(mContext, "success".equals(reason) ? "生成红包失败" : reason);
							if(dialog.isShowing()){
								dialog.cancel();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						// Clears the loading circle and frees the button so that the user can
						// retry.
						BufferCircleDialog.dialogcancel();
						ToastUtils.ToastShowShort(PayTypeFromRedPacket.this,
								"生成红包失败，请检查网络");
						canClickFlag = true;
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after either callback, so the flag is released even on paths that
						// do not reset it themselves.
						canClickFlag = true;
					}
				});
	}

	/**
	 * Only a new intent with wechat_pay set to true moves on; any other intent is ignored here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		boolean wechatPaid = intent.getBooleanExtra("wechat_pay", false);
		if (wechatPaid) {
			startActivity(mainIntent);
		}
	}

	/**
	 * Thread for alipay 支付宝支付方法
	 */
	private void alipay() {
		// The order string is built from the fields filled in from payResult.
		String orderInfo = getOrderInfo("0.01");
		try {
			// The signature is URL-encoded before it is wrapped in quotes; if UTF-8 is
			// unavailable, the unencoded value is used.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// PayTask.pay blocks while the Alipay screen is open, so it runs on its own thread and
		// returns its result through mHandler.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask((Activity) mContext);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// Hands the raw result string to the main thread, where handleMessage reads the
				// status.
				mHandler.sendMessage(msg);
			}
		};
		Log.i(TAG, "payInfo:" + payInfo.toString());
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(String price) {
		// 签约合作者身份 ID
		String orderInfo = "partner=" + partner;
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + seller_id;

		/**
		 * 商户订单号
		 */
		orderInfo += "&out_trade_no=" + out_trade_no;

		/**
		 * 商品名称
		 */
		orderInfo += "&subject=" + subject;

		/**
		 * 商品详情
		 */
		orderInfo += "&body=" + body;

		/**
		 * 商品金额
		 */
		orderInfo += "&total_fee=" + total_fee;

		/**
		 * 服务器异步通知页面路径
		 */
		orderInfo += "&notify_url=" + notify_url;

		/**
		 * 接口名称
		 */
		orderInfo += "&service=" + service;

		/**
		 * 支付类型
		 */
		orderInfo += "&payment_type=" + payment_type;

		/**
		 * 参数编码
		 */
		orderInfo += "&_input_charset=" + _input_charset;

		// Keys are joined in a fixed order with no quoting or encoding, and this string is what
		// alipay signs onto.
		Log.i(TAG, "orderInfo:" + orderInfo);

		return orderInfo;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		// Added last, after the sign pair, to complete payInfo.
		return "sign_type=" + sign_type;
	}

}
