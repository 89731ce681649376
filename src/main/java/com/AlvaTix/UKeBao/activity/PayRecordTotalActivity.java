/*
 * Shows a summary screen for pay-order totals with a title bar whose back button closes it. The
 * BaseActivity hooks here inflate the layout, look up the text views, write the title and three
 * fixed rule texts, and attach the click listener. Each later hook reads fields set by an earlier
 * one, so setContentView must run before the findViewById calls, and findViews must run before
 * initData and setListeners.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;

/**
 * 汇总（成交总额，折扣，实际收入，成交交易笔数，退款金额以及退款交易笔数）
 */
public class PayRecordTotalActivity extends BaseActivity implements android.view.View.OnClickListener {
	private final  String TAG ="PayRecordTotalActivity";
	private Context mContext;
	private TextView titleBarName, startTime, endTime, turnoverNumber,discountIncomeNumber,turnoverAmountRule,orderAmount,orderMoney,orderMoneyRule,
		actualIncomeRule,refundMoneyAmount,refundMoneyNumber;
	private ImageButton backImageButton;

	@Override
	public void dealLogicBeforeFindView() {
		mContext = this;
		// The layout must be inflated first, because findViewById searches the content view and
		// would return null without it.
		setContentView(R.layout.activity_pay_record_total);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		startTime = (TextView) findViewById(R.id.tv_start_time);
		endTime = (TextView) findViewById(R.id.tv_end_time);
		turnoverNumber = (TextView) findViewById(R.id.tv_turnover_numuber);
		discountIncomeNumber = (TextView) findViewById(R.id.tv_discount_income_numuber);
		// The two rule fields are bound to the calculate-rule views; initData writes the rule
		// descriptions into them.
		turnoverAmountRule = (TextView) findViewById(R.id.tv_calculate_rule_title);
		actualIncomeRule = (TextView) findViewById(R.id.tv_calculate_rule_numuber);
		orderMoney = (TextView) findViewById(R.id.tv_order_money_number);
		orderAmount = (TextView) findViewById(R.id.tv_order_amount);
		orderMoneyRule = (TextView) findViewById(R.id.tv_order_money_rule_title);
		refundMoneyAmount = (TextView) findViewById(R.id.tv_refund_money_amount);
		refundMoneyNumber = (TextView) findViewById(R.id.tv_refund_money_number);
		
	}

	@Override
	public void initData() {
		titleBarName.setText("买单汇总");
		turnoverAmountRule.setText("成交总额不包含退款订单和交易关闭及待支付订单");
		actualIncomeRule.setText("成交总额 x 会员折扣");
		orderMoneyRule.setText("成交金额不包含交易关闭和待支付订单");
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
	}

	/**
	 * The activity is its own listener, and setListeners registers it only on the back button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_title_bar_back:
			finish();
			break;

		default:
			break;
		}

	}
}
