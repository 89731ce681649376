/*
 * Builds the home screen: one button per ENTRIES row, a side-menu fragment toggled by the
 * title-bar button, and a red-packet form. The FINISH_MAIN receiver is registered when the layout
 * is set and unregistered in onDestroy, so another screen can close this one by broadcast.
 * sendRedPacket checks the three form fields in order and passes them to the payment-type screen.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.LanBean;
import com.AlvaTix.UKeBao.fragment.LeftMenuFragment;
import com.AlvaTix.UKeBao.listener.FinishMainListener;
import com.AlvaTix.UKeBao.utils.ToastUtils;
import com.AlvaTix.UKeBao.lan.PayTypeFromRedPacket;

/**
 * 首页：标题栏和各功能入口
 */
public class MainActivity extends BaseActivity implements FinishMainListener {

	/**
	 * 首页入口：名称和打开的界面
	 */
	private static final Object[][] ENTRIES = {
		{"店铺设置", StoreSettingActivity.class},
		{"商品管理", ProductManagerActivity.class},
		{"银行卡", BankCardActivity.class},
		{"赠送记录", PresentRecordActivity.class},
		{"买单汇总", PayRecordTotalActivity.class},
		{"提现记录", ApplyCashRecordActivity.class},
		{"扫码", ScanCodeActivity.class},
		{"卡券管理", CardJuanManagerActivity.class},
		{"红包管理", RedPacketManagerActivity.class},
		{"超值商品", PreferentialGoodsActivity.class},
	};

	private TextView titleBarName;
	private LinearLayout entryLayout;
	private Button menuButton;
	private View menuLayout;
	private EditText contextEdit, integralQuotaEdit, countEdit;
	private Context mContext;

	/**
	 * 修改密码后关闭首页
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		setContentView(R.layout.activity_main);
		// Registered first, so the receiver is live for the whole life of the activity. onDestroy
		// must unregister it, or Android reports a leaked receiver.
		registerReceiver(finishReceiver, new IntentFilter("FINISH_MAIN"));
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		entryLayout = (LinearLayout) findViewById(R.id.ll_main_entries);
		menuButton = (Button) findViewById(R.id.btn_main_menu);
		menuLayout = findViewById(R.id.fl_left_menu);
		contextEdit = (EditText) findViewById(R.id.et_send_redpacket_context);
		integralQuotaEdit = (EditText) findViewById(R.id.et_send_redpacket_integral);
		countEdit = (EditText) findViewById(R.id.et_send_redpacket_count);
	}

	@Override
	public void initData() {
		titleBarName.setText("优客宝商家");
		// The loop variable is final, so each click listener captures its own row. entry[0] must
		// be a String and entry[1] an activity class, or the casts fail at runtime.
		for (final Object[] entry : ENTRIES) {
			Button button = new Button(mContext);
			button.setText((String) entry[0]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext, (Class<?>) entry[1]));
				}
			});
			// Buttons are added in array order, so reordering ENTRIES reorders the home screen.
			entryLayout.addView(button);
		}
		// Passes this activity to the menu fragment as its FinishMainListener.
		getFragmentManager().beginTransaction().add(R.id.fl_left_menu, new LeftMenuFragment(this)).commit();
	}

	@Override
	public void setListeners() {
		// 标题栏的菜单按钮：显示或隐藏侧边菜单
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between VISIBLE and GONE. A starting state of INVISIBLE counts as hidden
				// and is switched to VISIBLE.
				menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		findViewById(R.id.btn_send_redpacket).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendRedPacket();
			}
		});
	}

	/**
	 * 发红包：填好内容、总积分和个数后到 PayTypeFromRedPacket 选择支付方式
	 */
	private void sendRedPacket() {
		String context = contextEdit.getText().toString().trim();
		String integralQuota = integralQuotaEdit.getText().toString().trim();
		String count = countEdit.getText().toString().trim();
		// Fields are checked in screen order, and only the first empty one is reported.
		if (TextUtils.isEmpty(context)) {
			ToastUtils.ToastShowShort(mContext, "请输入红包内容");
		} else if (TextUtils.isEmpty(integralQuota)) {
			ToastUtils.ToastShowShort(mContext, "请输入总积分");
		} else if (TextUtils.isEmpty(count)) {
			ToastUtils.ToastShowShort(mContext, "请输入红包个数");
		} else {
			LanBean bean = new LanBean();
			bean.setContext(context);
			bean.setIntegralQuota(integralQuota);
			// count becomes an int in the bean. The same three values also travel as plain string
			// extras.
			bean.setCount(Integer.parseInt(count));
			Intent intent = new Intent(mContext, PayTypeFromRedPacket.class);
			intent.putExtra("lanbean", bean);
			intent.putExtra("context", context);
			intent.putExtra("integralQuota", integralQuota);
			intent.putExtra("count", count);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy to pair with the registration in
		// dealLogicBeforeFindView.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
