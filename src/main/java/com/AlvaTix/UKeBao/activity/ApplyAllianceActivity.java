/*
 * Shows the alliance signing screen with a title, a back button and an apply button.
 * BaseActivity's hooks set the layout, find the views, set the title text and register this
 * activity as the one click listener. Pressing apply opens FillStoreInfoActivity and closes this
 * screen, and pressing back just closes it.
 */
package com.AlvaTix.UKeBao.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.enter.FillStoreInfoActivity;

public class ApplyAllianceActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = "ApplyAllianceActivity";

    /**
     * 标题栏名称
     */
    private TextView titleBarName;

    /**
     * 返回按钮
     */
    private ImageButton backImageButton;

    /**
     * 申请入驻按钮
     */
    private Button shopsEntrance;

    private Context mContext;


    @Override
    public void dealLogicBeforeFindView() {
        // Kept so the click handler and the intent builder have a Context without referring to the
        // outer activity.
        mContext = this;
        setContentView(R.layout.activity_apply_alliance);
    }

    @Override
    public void findViews() {

        titleBarName = (TextView) findViewById(R.id.tv_title_bar_name);
        backImageButton = (ImageButton) findViewById(R.id.imb_title_bar_back);
        shopsEntrance = (Button) findViewById(R.id.btn_shopsEntrance);
    }

    @Override
    public void initData() {

        titleBarName.setText("签约");



    }

    @Override
    public void setListeners() {

        backImageButton.setOnClickListener(this);
        shopsEntrance.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the view id decides the action, and any other id
        // does nothing.
        switch (v.getId()){
            case R.id.btn_shopsEntrance:// 申请入驻按钮被点击
                openShopsEnter();
                break;
            case R.id.imb_title_bar_back: // 返回按钮被点击
                finish();
                break;
        }
    }

    /**
     * 打开商家入驻信息界面
     */
    private void openShopsEnter(){
        Intent intent = new Intent(mContext, FillStoreInfoActivity.class);
        startActivityForResult(intent, 1);
        // Finishing right after starting the store info screen takes this screen off the back
        // stack, so leaving the store info screen does not come back here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
