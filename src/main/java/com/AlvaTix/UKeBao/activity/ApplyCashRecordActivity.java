/*
 * Shows a static withdrawal record screen. BaseActivity's hooks set the layout, find the title and
 * back views, set the title text and register this activity as the click listener, and the back
 * button closes the screen.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;

public class ApplyCashRecordActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * 标题栏名称
     */
    private TextView titleBarName;

    /**
     * 返回按钮
     */
    private ImageButton backImageButton;

    @Override
    public void dealLogicBeforeFindView() {
        mContext = this;
        setContentView(R.layout.activity_apply_cash_record);
    }

    @Override
    public void findViews() {
        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
    }

    @Override
    public void initData() {
        titleBarName.setText("提现记录");
    }

    @Override
    public void setListeners() {
        backImageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so any other id is ignored.
        switch (v.getId()) {
            case R.id.imb_title_bar_back:// 返回按钮被点击
                finish();
                break;
        }
    }
}
