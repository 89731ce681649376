/*
 * Shows a fixed waiting-for-review screen with a title and a back button that only closes it.
 * LoginActivity opens it when the store status is review and then finishes itself, so this screen
 * is not stacked on top of the login.
 */
package com.AlvaTix.UKeBao.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;

/**
 * 等待审核：入驻申请已提交
 */
public class WaitReviewActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleBarName;
	private ImageButton backImageButton;

	@Override
	public void dealLogicBeforeFindView() {
		setContentView(R.layout.activity_wait_review);
	}

	@Override
	public void findViews() {
		titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
		backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
	}

	@Override
	public void initData() {
		titleBarName.setText("等待审核");
	}

	@Override
	public void setListeners() {
		backImageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imb_title_bar_back) {
			finish();
		}
	}
}
