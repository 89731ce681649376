/*
 * Reuses CashRecordActivity's whole list and paging by pointing its recordUrl at the points-record
 * endpoint in the constructor. It then relabels the title and the column header after the parent's
 * initData has run.
 */
package com.AlvaTix.UKeBao.activity;

import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.constant.HttpConstant;

/**
 * 我是商家- 我的账户- 积分记录：与现金记录相同的界面和分页，换成积分记录接口
 */
public class IntegralRecordActivity extends CashRecordActivity {

	public IntegralRecordActivity() {
		recordUrl = HttpConstant.INTEGRAL_RECORD;
	}

	@Override
	public void initData() {
		super.initData();
		((TextView) findViewById(R.id.tv_title_bar_name)).setText("积分记录");
		((TextView) findViewById(R.id.tv_number_record_title)).setText("积分");
	}
}
