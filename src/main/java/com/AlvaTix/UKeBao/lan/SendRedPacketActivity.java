package com.AlvaTix.UKeBao.lan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.bean.LanBean;
import com.AlvaTix.UKeBao.utils.ToastUtils;

/**
 * 发红包：填写内容、总积分和个数，到 PayTypeFromRedPacket 选择支付方式
 */
public class SendRedPacketActivity extends BaseActivity implements View.OnClickListener {

	private EditText contextEdit, integralQuotaEdit, countEdit;
	private TextView titleBarName;
	private ImageButton backImageButton;

	@Override
	public void dealLogicBeforeFindView() {
		setContentView(R.layout.activity_send_redpacket);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
		contextEdit = (EditText) findViewById(R.id.et_send_redpacket_context);
		integralQuotaEdit = (EditText) findViewById(R.id.et_send_redpacket_integral);
		countEdit = (EditText) findViewById(R.id.et_send_redpacket_count);
	}

	@Override
	public void initData() {
		titleBarName.setText("发红包");
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
		findViewById(R.id.btn_send_redpacket).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imb_title_bar_back) {
			finish();
			return;
		}
		String context = contextEdit.getText().toString().trim();
		String integralQuota = integralQuotaEdit.getText().toString().trim();
		String count = countEdit.getText().toString().trim();
		if (TextUtils.isEmpty(context)) {
			ToastUtils.ToastShowShort(this, "请输入红包内容");
		} else if (TextUtils.isEmpty(integralQuota)) {
			ToastUtils.ToastShowShort(this, "请输入总积分");
		} else if (TextUtils.isEmpty(count)) {
			ToastUtils.ToastShowShort(this, "请输入红包个数");
		} else {
			LanBean bean = new LanBean();
			bean.setContext(context);
			bean.setIntegralQuota(integralQuota);
			bean.setCount(Integer.parseInt(count));
			Intent intent = new Intent(this, PayTypeFromRedPacket.class);
			intent.putExtra("lanbean", bean);
			intent.putExtra("context", context);
			intent.putExtra("integralQuota", integralQuota);
			intent.putExtra("count", count);
			startActivity(intent);
		}
	}
}
